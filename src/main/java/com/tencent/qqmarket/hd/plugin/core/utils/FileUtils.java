/*
 * Static helpers for storage paths, file cleanup, MIME lookup and for launching, installing,
 * uninstalling and adding shortcuts to apps. getStartPackage resolves a package to an explicit
 * launcher Intent through a static package-to-activity cache, and addShortCut and openInstallApk
 * build on it. installApk compares signatures, then hands off to openFile, which sets file
 * permissions and uses getMIMEType to pick the viewer. The install, boot and uninstall paths also
 * record statistics through StaticsCtrl.
 */
package com.tencent.qqmarket.hd.plugin.core.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StatFs;

import com.tencent.pad.qq.apps.qqmarket.coretools.ResTools;
import com.tencent.padqq.utils.MD5;
import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.StaticsCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.JceConstants;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 文件操作类
 * 
 */
public class FileUtils
{
    
    /** apk 存放目录 */
    public static final String APK_DIR = "/Tencent/QQHD/Plugin/Market/apk/";
    /** 存放log文件存放目录 */
    public static final String LOG_DIR = "/Tencent/QQHD/Plugin/Market/log/";
    
    /** 根目录 */
    public static final String BASE_DIR = "/Tencent/QQHD/Plugin/Market/";
    
    /** 缓存目录 */
    public static final String CACHE_PATH = "/Tencent/QQHD/Plugin/Market/Cache/";
    
    /** 图标缓存目录 */
    public static final String ICON_CACHE_PATH = "/Tencent/QQAppMarketHD/Icon/";
    
    /** 大图标缓存 */
    public static final String ICON_BIG_CACHE_PATH = "/Tencent/QQAppMarketHD/IconCache/";
    
    private static final int INTENT_REQUEST_CODE = 10086;
    
    // key为包名
    // value为activity
    private static Map sMapPackageAndActivity = new HashMap();
    
    /**
     * Constructor
     */
    private FileUtils()
    {
    }
    
    /**
     * 添加入桌面快捷方式： 有两个条件: 1: 得到对应的StartActivityManager; 2: 对应的StartActivityManager,是一个入口类型。
     * 第一个条件很简单，直接使用已安装包名即可得到对应启动类型。 我们需要使的是决定第二个条件，因些，我们枚举所有的能接收android.category.action.LAUNCHER的类型。
     * 
     * @param iId
     * @param strName
     * @param packageName
     * @param activity
     */
    public static void addShortCut(int iId, CharSequence strName, String packageName,
            Activity activity)
    {
        Intent shortCutIntent;
        Intent itStart;
        itStart = new Intent();
        itStart = FileUtils.getStartPackage(packageName);
        // Without a launcher activity there is nothing for the shortcut to start, so the method
        // quietly does nothing.
        if (itStart == null)
        {
            return;
        }
        else
        {
            itStart.setAction(Intent.ACTION_MAIN);
        }
        
        shortCutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        
        shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, strName);
        Parcelable iconResource;
        try
        {
            Context sourceContext = activity;
            // iId is a resource id inside the target package, so for another package the icon must
            // be resolved from that package's context. CONTEXT_IGNORE_SECURITY allows loading it
            // from any installed package.
            if (!(packageName.equals(QQMarketApplication.getAppContext().getPackageName())))
            {
                sourceContext = activity.createPackageContext(packageName,
                        Context.CONTEXT_IGNORE_SECURITY);
            }
            iconResource = Intent.ShortcutIconResource.fromContext(sourceContext, iId);
            shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, itStart);
            // The launcher handles the INSTALL_SHORTCUT broadcast. A failure here, such as the
            // package not being found by createPackageContext, is only printed.
            activity.sendBroadcast(shortCutIntent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 删除指定目录下的所有文件
     * 
     * @param sdir
     */
    public static void clearnSubFiles(String sdir)
    {
        File dir = new File(sdir);
        if (!dir.exists())
        {
            return;
        }
        // listFiles returns null when the path is not a directory or cannot be read.
        File[] fs = dir.listFiles();
        if (fs == null)
        {
            return;
        }
        for (int i = 0, iLen = fs.length; i < iLen; i++)
        {
            if (!fs[i].exists())
            {
                continue;
            }
            // Only direct children are removed. File.delete fails on a non-empty subdirectory, and
            // the result is ignored, so such folders stay.
            fs[i].delete();
        }
    }
    
    /**
     * 得到手机存储空间剩余容量
     * 
     * @return
     */
    public static long getAvailableStorageSize()
    {
        String strStorage;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            strStorage = Environment.getExternalStorageDirectory().getPath();
        }
        else
        {
            // Falls back to the internal data partition when external storage is not mounted.
            strStorage = Environment.getDataDirectory().getPath();
        }
        
        File path = new File(strStorage);
        StatFs stat = new StatFs(path.getPath());
        // The 4L operand keeps the arithmetic in long. Example: 4096-byte blocks with 10 available
        // gives 4096 * 6 = 24576 bytes. With fewer than 4 free blocks the result is negative.
        long blockSize = stat.getBlockSize();
        
        // 预留4个block
        return blockSize * (stat.getAvailableBlocks() - 4L);
    }
    
    /**
     * 根据文件后缀名获得对应的MIME类型。
     * 
     * @param file
     */
    public static String getMIMEType(File file)
    {
        String strType = "*";
        
        String strEnd = file.getName();
        strEnd = strEnd.substring(strEnd.lastIndexOf(".") + 1, strEnd.length()).toLowerCase();
        if (strEnd.equals("m4a") || strEnd.equals("mp3") || strEnd.equals("mid")
                || strEnd.equals("xmf") || strEnd.equals("ogg") || strEnd.equals("wav"))
        {
            strType = "audio";
        }
        else if (strEnd.equals("3gp") || strEnd.equals("mp4"))
        {
            strType = "video";
        }
        else if (strEnd.equals("jpg") || strEnd.equals("gif") || strEnd.equals("png")
                || strEnd.equals("jpeg") || strEnd.equals("bmp"))
        {
            strType = "image";
        }
        else if (strEnd.equals("apk"))
        {
            strType = "application/vnd.android.package-archive";
        }
        // .apk特殊处理，直接返回application/vnd.android.package-archive类型
        if (!strEnd.equals("apk"))
        {
            strType += "/*";
        }
        
        return strType;
    }
    
    /**
     * 得到应用启动Activity类的intent。
     * 
     * @param packageName
     * @return
     */
    public static Intent getStartPackage(String packageName)
    {
        Intent itStart = null;
        Intent itIntentFilter = null;
        String activityName = null;
        List< ResolveInfo > appactivities = null;
        
        itIntentFilter = new Intent(Intent.ACTION_MAIN, null);
        itIntentFilter.addCategory(Intent.CATEGORY_LAUNCHER);
        // appactivities保存的是所有能响应LAUNCHER的activity
        if (!sMapPackageAndActivity.containsKey(packageName))
        {
            PackageManager pckMan = QQMarketApplication.getAppContext().getPackageManager();
            appactivities = pckMan.queryIntentActivities(itIntentFilter, 0);
            for (ResolveInfo info : appactivities)
            {
                sMapPackageAndActivity.put(info.activityInfo.applicationInfo.packageName,
                        info.activityInfo.name);
            }
        }
        
        // 通过映射关系得到
        activityName = (String)sMapPackageAndActivity.get(packageName);
        
        if (activityName != null)
        {
            itStart = new Intent(Intent.ACTION_MAIN);
            itStart.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName ccn = new ComponentName(packageName, activityName);
            itStart.setComponent(ccn);
            // NEW_TASK lets callers start this from a non-Activity context. RESET_TASK_IF_NEEDED
            // brings an existing task of the app forward the way the launcher does.
            itStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        
        return itStart;
    }
    
    /**
     * 得到文件存储路径
     * 
     * @param subDirName
     * @return
     */
    public static String getStorePath(String subDirName)
    {
        String storePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite())
        {
            File cacheFile = new File(Environment.getExternalStorageDirectory().getPath()
                    + subDirName);
            if (!cacheFile.exists())
            {
                // The mkdirs result is not checked, so the returned path may not exist yet.
                cacheFile.mkdirs();
            }
            // getAbsolutePath drops the trailing slash, so one is added back. Example: an external
            // root of /sdcard with APK_DIR gives "/sdcard/Tencent/QQHD/Plugin/Market/apk/".
            storePath = cacheFile.getAbsolutePath();
            if (!storePath.endsWith("/"))
            {
                storePath += "/";
            }
        }
        else
        {
            // In this branch subDirName is ignored and the app's internal files directory is
            // returned.
            storePath = QQMarketApplication.getAppContext().getFilesDir().getAbsolutePath();
            if (!storePath.endsWith("/"))
            {
                storePath += "/";
            }
        }
        return storePath;
    }
    
    /**
     * 安装或升级安装
     * 
     * @param downInfo
     * @param context
     * @return
     */
    public static boolean installApk(DownloadInfo downInfo, Context context)
    {
        if (downInfo == null)
        {
            // True is returned both here and on a signature mismatch. False comes only from
            // openFile when the file is missing.
            return true;
        }
        StaticsCtrl.statAddPageCount(PageNo.Action_Install_Apk, downInfo.progress,
                downInfo.errorCode);
        StaticsCtrl.statAddColumnCount(PageNo.Action_Install_Apk);
        PackageInfo localinfo = ApkCtrl.getPackageInfoFromLocalApps(downInfo.url);
        
        // 已安装版本的签名与下载文件的签名不一致时不安装
        if (localinfo != null && localinfo.signatures != null && localinfo.signatures.length != 0
                && (downInfo.appId != null && downInfo.appId.length() != 0))
        {
            // The appId carried by the download is compared, case-insensitively, with the MD5 of
            // the first signature of the locally found package.
            String strDownFileSigntrue = localinfo.signatures[0].toCharsString();
            if (!MD5.toMD5(strDownFileSigntrue).equalsIgnoreCase(downInfo.appId))
            {
                QQMarketApplication.showToast(ResTools.getRidFormarket_signature_difference());
                return true;
            }
        }
        
        return openFile(downInfo.filePath, context);
    }
    
    /**
     * 打开文件（apk则启动安装）
     * 
     * @param strFilePath
     * @param context
     */
    public static boolean openFile(String strFilePath, Context context)
    {
        boolean ret = true;
        File file = new File(strFilePath);
        if (!file.exists())
        {
            ret = false;
            QQMarketApplication.showToast(ResTools.getRidmarket_FileNotExist());
        }
        else
        {
            // 安装统计
            StaticsCtrl.statAddLocalApkCount(JceConstants.LocalAppManagerStatType.Install);
            // 设置文件权限
            try
            {
                // The installer runs in another process and must be able to read the file and
                // enter its directory. The chmod processes are started without waiting for them to
                // finish.
                String cmd = "chmod 644 " + file.getAbsolutePath();
                Runtime.getRuntime().exec(cmd);
                cmd = "chmod 755 " + file.getParent();
                Runtime.getRuntime().exec(cmd);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            String type = getMIMEType(file);
            intent.setDataAndType(Uri.fromFile(file), type);
            // ACTION_VIEW with the apk MIME type opens the system installer. Other extensions open
            // any matching viewer.
            context.startActivity(intent);
        }
        
        return ret;
    }
    
    /*
     * 启动应用程序
     */
    public static void openInstallApk(String packageName, Context context)
    {
        Intent itStart = new Intent();
        itStart = FileUtils.getStartPackage(packageName);
        if (itStart != null)
        {
            itStart.setAction(Intent.ACTION_MAIN);
            try
            {
                context.startActivity(itStart);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            // The boot count is recorded even when startActivity threw.
            StaticsCtrl.statAddLocalApkCount(JceConstants.LocalAppManagerStatType.Boot);
        }
        else
        {
            QQMarketApplication.showToast(ResTools.getRidmarket_Error_Apk_Cannot_Lunch());
        }
    }
    
    /**
     * 卸载应用程序
     * 
     * @param packageName
     * @param context
     */
    public static void uninstallApk(String packageName, Context context)
    {
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, uri);
        context.startActivity(intent);
        // This counts when the uninstall request is started, not whether the user confirms it.
        StaticsCtrl.statAddLocalApkCount(JceConstants.LocalAppManagerStatType.Uninstall);
    }
}
