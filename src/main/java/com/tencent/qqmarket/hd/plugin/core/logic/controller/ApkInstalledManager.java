/*
 * Tracks the device's installed apps, compares them with the market's software list and works out
 * which apps have updates, which the user has ignored, and how many are still pending. init()
 * starts a loader that fills installedApps and packageInfoMap from the PackageManager, adds labels
 * and signature MD5s, sorts the list, and then answers every handler queued by requestAppList.
 * setMarketSoftware, the ignore methods and removeIgnore each call refreshUpdateCount, which
 * rebuilds updateList and the two counters from the shared maps. Install and removal events arrive
 * through addInstalledPackage, refreshPackage and removePackage, which post
 * MSG_REFRESH_INSTALLED_APK_LIST to the listener handler.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import acs.InstalledApp;
import acs.SoftUpdate;
import acs.Software;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Message;

import com.tencent.pad.qq.framework.PadApp;
import com.tencent.padqq.utils.MD5;
import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.AllApkInfo;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.IgnoreUpdateInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ApkInstalledManager
{
    /**
     * Size of updateList after the last full pass of refreshUpdateCount; it counts ignored and
     * downloading apps as well.
     */
    private int updateTotal = 0;
    private static final int GET_PKG_SIZE = 0;
    private int lastIndex = -1;
    
    /**
     * 设置列表中的未更新的软件数
     */
    private int pendingUpdateCount = 0;
    
    /**
     * 需要更新的软件列表
     */
    private ArrayList updateList = new ArrayList();
    
    /**
     * 忽略更新的软件表
     */
    private Map ignoreMap = new HashMap();
    
    /**
     * 已安装软件的包信息
     */
    private Map packageInfoMap = new HashMap();
    
    /**
     * 已安装软件列表
     */
    private Vector installedApps = new Vector();
    
    /**
     * 等待处理的请求者列表
     */
    private Vector pendingHandlers = new Vector();
    
    /**
     * 数据变化时接收通知的handler
     */
    private Handler listener = null;
    
    /**
     * 是否加载完成
     */
    private boolean loaded = false;
    
    private Vector spareList = new Vector();
    private boolean marketLoaded = false;
    
    /**
     * 软件信息列表
     */
    private Map marketSoftwareMap = new HashMap();
    
    private Map spareMap = new HashMap();
    
    private static final String TAG = "ApkInstalledManager";
    /**
     * PackageManager cached by getPm() on first use; release() clears it so a later call fetches
     * it again.
     */
    private static PackageManager pm = null;
    
    private static ApkInstalledManager mInstence = null;
    
    private static Comparator ApkInfoComparator = new AllApkInfoComparator();
    private static final String ATTR_PACKAGE_STATS = "ATTR_PACKAGE_STATS";
    
    /**
     * Creates the manager on first call; after release() the next call builds a fresh one with
     * empty lists and loaded false.
     */
    public static ApkInstalledManager getInstance()
    {
        if (mInstence == null)
        {
            mInstence = new ApkInstalledManager();
        }
        return mInstence;
    }
    
    private static PackageManager getPm()
    {
        if (null == pm)
        {
            pm = QQMarketApplication.getAppContext().getPackageManager();
        }
        return pm;
    }
    
    /**
     * 加载程序，请在另一Thread中转入此方法
     */
    final void loadInstalledApps()
    {
        System.currentTimeMillis();
        
        // 找出所有已安装的软件，存在installedApps中
        loadInstalledPackages();
        // Runs after loadInstalledPackages, so installedApps and packageInfoMap are already
        // rebuilt when the next steps read them.
        ApkCtrl.freshDownloadInfoState();
        prepareUpdates();
        // Labels and signatures come after the package pass because this step looks each app up in
        // packageInfoMap.
        loadAppLabelsAndSignatures();
        Collections.sort(installedApps, ApkInfoComparator);
        
        // Set before the queue is drained, so a requestAppList arriving now is answered directly
        // instead of being queued and missed.
        loaded = true;
        
        System.currentTimeMillis();
        
        // 如果有正在等待的显示者
        while (pendingHandlers.size() > 0)
        {
            sendAppList((Handler)pendingHandlers.remove(0));
        }
    }
    
    /**
     * 加载已安装packageInfo
     */
    private void loadInstalledPackages()
    {
        
        // Both collections are cleared so a reload replaces the data rather than appending
        // duplicates.
        installedApps.clear();
        packageInfoMap.clear();
        
        // GET_SIGNATURES is requested so each stored PackageInfo carries the signatures that
        // loadAppLabelsAndSignatures hashes.
        List packages = QQMarketApplication.getAppContext().getPackageManager()
                .getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (Iterator i = packages.iterator(); i.hasNext();)
        {
            PackageInfo pi = (PackageInfo)i.next();
            packageInfoMap.put(pi.packageName, pi);
            
            AllApkInfo info = new AllApkInfo();
            installedApps.add(info);
            
            ApplicationInfo appInfo = pi.applicationInfo;
            
            info.packageName = pi.packageName;
            info.versionCode = pi.versionCode;
            info.versionName = pi.versionName;
            info.flags = appInfo.flags;
            info.icon = appInfo.icon;
            
            // Only system apps that have never been updated are marked not removable; for every
            // other app the field is left as AllApkInfo sets it.
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)
            {
                info.removable = false;
            }
            
        }
        
    }
    
    /**
     * 加载名称与签名
     */
    private void loadAppLabelsAndSignatures()
    {
        System.currentTimeMillis();
        for (int i = 0; i < installedApps.size(); i ++)
        {
            AllApkInfo info = (AllApkInfo)installedApps.get(i);
            
            PackageInfo pi2 = (PackageInfo)packageInfoMap.get(info.packageName);
            // An entry with no stored PackageInfo keeps a null appName and signatureMd5.
            if (pi2 != null)
            {
                
                ApplicationInfo appInfo = pi2.applicationInfo;
                info.appName = appInfo.loadLabel(getPm()).toString();
                
                PackageInfo pi = (PackageInfo)packageInfoMap
                        .get(appInfo.packageName);
                Signature[] sigs = pi.signatures;
                if (sigs != null && sigs.length > 0)
                {
                    // MD5 of the first signature's character form; refreshUpdateCount compares
                    // this with the market's signatureMd5.
                    info.signatureMd5 = MD5.toMD5(sigs[0].toCharsString());
                }
                if (this.listener != null)
                {
                    // One refresh message is sent for each app processed, so a listener can redraw
                    // while the names are still loading.
                    listener.sendEmptyMessage(MSG_Constant.MSG_REFRESH_INSTALLED_APK_LIST);
                }
            }
            
        }
        System.currentTimeMillis();
    }
    
    private void prepareUpdates()
    {
    }
    
    private void clearCaches()
    {
    }
    
    public void init()
    {
        // requestAppList queues handlers until this loader finishes loadInstalledApps and sets
        // loaded.
        new InstalledAppsLoader(this).start();
    }
    
    /**
     * Does nothing when s is null; a non-numeric versionCode throws NumberFormatException here.
     */
    public void addIgnoreUpdate(Software s)
    {
        if (ignoreMap == null)
        {
            return;
        }
        if (s == null)
        {
            return;
        }
        
        // The entry is keyed by package name, so ignoring the same package again replaces the
        // earlier version rather than adding a second entry.
        IgnoreUpdateInfo iui = new IgnoreUpdateInfo();
        iui.packageName = s.getPackageName();
        iui.versionCode = Integer.parseInt(s.versionCode);
        iui.appName = s.signatureMd5;
        iui.ignoreType = -1;
        iui.fileMd5 = String.valueOf(System.currentTimeMillis());
        ignoreMap.put(iui.packageName, iui);
        
        refreshUpdateCount();
    }
    
    /**
     * Synchronized like refreshUpdateCount; it copies only package name, label and version code
     * into new InstalledApp objects, so the receiver gets its own ArrayList.
     */
    private synchronized void sendAppList(Handler handler)
    {
        if (handler != null)
        {
            ArrayList list = new ArrayList();
            
            // 转换结构
            
            Iterator i = installedApps.iterator();
            AllApkInfo info;
            InstalledApp app;
            while (i.hasNext())
            {
                info = (AllApkInfo)i.next();
                app = new InstalledApp();
                app.packageName = info.packageName;
                app.appName = info.appName;
                app.versionCode = info.versionCode;
                list.add(app);
            }
            
            Message msg = Message.obtain();
            msg.what = MSG_Constant.MSG_GET_PACKAGE_INFO;
            msg.obj = list;
            handler.sendMessage(msg);
        }
    }
    
    public void requestAppList(Handler handler)
    {
        if (handler == null)
        {
            return;
        }
        // Before loading finishes, the handler is queued and answered by loadInstalledApps.
        if (loaded)
        {
            sendAppList(handler);
        }
        else
        {
            pendingHandlers.add(handler);
        }
    }
    
    public void addInstalledPackage(String packageName)
    {
        PackageInfo pi = null;
        PackageManager packageManager = null;
        
        try
        {
            Context context = QQMarketApplication.getAppContext();
            packageManager = context.getPackageManager();
            pi = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
        }
        catch (NameNotFoundException e)
        {
            e.printStackTrace();
        }
        // If the package is not found, the exception is only logged and nothing changes.
        if (pi != null)
        {
            ApplicationInfo appInfo = pi.applicationInfo;
            
            packageInfoMap.put(packageName, pi);
            
            AllApkInfo info = new AllApkInfo();
            installedApps.add(info);
            
            info.versionCode = pi.versionCode;
            info.versionName = pi.versionName; // 获取版本名
            info.appName = appInfo.loadLabel(packageManager).toString(); // 应用名称
            info.icon = appInfo.icon;
            info.packageName = packageName;
            info.flags = appInfo.flags;
            // Size is the length of the APK at publicSourceDir; File.length() gives 0 if that file
            // does not exist.
            info.apkSize = new File(pi.applicationInfo.publicSourceDir).length(); // 软件大小
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)
            {
                info.removable = false;
            }
            PackageInfo pi2 = (PackageInfo)packageInfoMap.get(info.packageName);
            Signature[] sigs = pi2.signatures;
            if (sigs != null && sigs.length > 0)
            {
                info.signatureMd5 = MD5.toMD5(sigs[0].toCharsString());
            }
            // Re-sorted after the append so the list stays in comparator order, as it is after a
            // full load.
            Collections.sort(installedApps, ApkInfoComparator);
            if (this.listener != null)
            {
                listener.sendEmptyMessage(MSG_Constant.MSG_REFRESH_INSTALLED_APK_LIST);
            }
        }
    }
    
    /**
     * Same record as addIgnoreUpdate, but the caller supplies the version code and name directly,
     * so nothing is parsed.
     */
    public void addIgnoreInfo(String packageName, int versionCode,
            String softName)
    {
        if (ignoreMap == null)
        {
            return;
        }
        
        IgnoreUpdateInfo iui = new IgnoreUpdateInfo();
        iui.packageName = packageName;
        iui.versionCode = versionCode;
        iui.appName = softName;
        iui.ignoreType = -1;
        iui.fileMd5 = String.valueOf(System.currentTimeMillis());
        ignoreMap.put(iui.packageName, iui);
        
        refreshUpdateCount();
    }
    
    public void addIgnoreUpdates(List updates)
    {
        if (ignoreMap == null || updates == null || updates.size() == 0)
        {
            return;
        }
        
        int versionCode = 0;
        
        for (int i = 0; i < updates.size(); i ++)
        {
            Software software = (Software)updates.get(i);
            try
            {
                // A parse failure is only logged; versionCode then keeps the value from the
                // previous item (0 for the first) for the isIgnored check below.
                versionCode = Integer.parseInt(software.versionCode);
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
            // Already-ignored items are skipped. If the stored ignore is older, for example 10
            // against an offered 12, isIgnored drops it and a new entry for 12 is written.
            if (isIgnored(software.packageName, versionCode))
            {
                continue;
            }
            IgnoreUpdateInfo iui = new IgnoreUpdateInfo();
            iui.packageName = software.getPackageName();
            iui.versionCode = Integer.parseInt(software.versionCode);
            iui.appName = software.signatureMd5;
            iui.ignoreType = -1;
            iui.fileMd5 = String.valueOf(System.currentTimeMillis());
            ignoreMap.put(iui.packageName, iui);
        }
        
        // The counts are recomputed once for the whole batch, not per item.
        refreshUpdateCount();
    }
    
    public void setMarketSoftware(Map softwareInfo, Map updates)
    {
        marketLoaded = true;
        // The map is rebuilt from the values of updates, keyed by each Software's packageName;
        // with null updates it stays empty and refreshUpdateCount returns 0.
        marketSoftwareMap.clear();
        if (updates != null)
        {
            for (Iterator i = updates.values().iterator(); i.hasNext();)
            {
                Software software2 = (Software)i.next();
                marketSoftwareMap.put(software2.packageName,
                        software2);
            }
        }
        refreshUpdateCount();
    }
    
    /**
     * Treats a package as ignored while the stored version is at least the offered one. With 10
     * stored, offering 10 returns true; offering 11 removes the entry and returns false, so a
     * newer release ends the ignore.
     */
    public boolean isIgnored(String packageName, int versionCode)
    {
        if (ignoreMap == null) return false;
        IgnoreUpdateInfo iui = (IgnoreUpdateInfo)ignoreMap.get(packageName);
        
        if (iui == null) return false;
        
        if (iui.versionCode >= versionCode) return true;
        ignoreMap.remove(packageName);
        return false;
    }
    
    public Vector getInstalledApps()
    {
        return installedApps;
    }
    
    public void setListener(Handler listener)
    {
        this.listener = listener;
    }
    
    public void removePackage(String packageName)
    {
        if (packageInfoMap.containsKey(packageName))
        {
            packageInfoMap.remove(packageName);
        }
        if (ignoreMap != null)
        {
            ignoreMap.remove(packageName);
        }
        // Only the first entry with a matching package name is removed; the listener is notified
        // even when nothing matched.
        for (int i = 0; i < installedApps.size(); i ++)
        {
            AllApkInfo info = (AllApkInfo)installedApps.get(i);
            if (info.packageName.equals(packageName))
            {
                installedApps.remove(info);
                break;
            }
        }
        
        if (listener != null)
        {
            listener.sendEmptyMessage(MSG_Constant.MSG_REFRESH_INSTALLED_APK_LIST);
        }
    }
    
    /**
     * Builds one SoftUpdate for every installed app, not only those with updates; progress comes
     * from a download record, or is -1 when there is none.
     */
    public ArrayList getUpdateInfos()
    {
        ArrayList updateInfos = new ArrayList();
        DownloadInfo info = null;
        if (installedApps.size() != 0)
        {
            for (int i = 0; i < installedApps.size(); i ++)
            {
                AllApkInfo apkLocalInfo = (AllApkInfo)installedApps.get(i);
                SoftUpdate mSoftUpdate = new SoftUpdate();
                info = ApkCtrl
                        .dlApkGetDownloadInfoFromPakcageName(apkLocalInfo.packageName);
                if (info != null)
                {
                    mSoftUpdate.progress = info.progress;
                }
                else
                {
                    mSoftUpdate.progress = -1;
                }
                
                mSoftUpdate.packageName = apkLocalInfo.packageName;
                mSoftUpdate.versionCode = String.valueOf(apkLocalInfo.versionCode);
                mSoftUpdate.appName = apkLocalInfo.appName;
                mSoftUpdate.versionName = apkLocalInfo.versionName;
                updateInfos.add(mSoftUpdate);
            }
        }
        return updateInfos;
    }
    
    public void removeMarketSoftware(String packageName)
    {
        if (marketSoftwareMap == null || marketSoftwareMap.size() == 0)
        {
            return;
        }
        if (marketSoftwareMap.containsKey(packageName))
        {
            marketSoftwareMap.remove(packageName);
        }
    }
    
    public List getUpdateList()
    {
        return updateList;
    }
    
    public boolean containsUpdate(String packageName)
    {
        if (updateList != null)
        {
            for (int i = 0; i < updateList.size(); i ++)
            {
                // Package names are compared without regard to case.
                if (((Software)updateList.get(i)).packageName
                        .equalsIgnoreCase(packageName)) return true;
            }
        }
        return false;
    }
    
    public int getPendingUpdateCount()
    {
        return this.pendingUpdateCount;
    }
    
    public boolean isInstalled(String packageName)
    {
        if (packageName == null || packageName.length() == 0) return false;
        return packageInfoMap.containsKey(packageName);
    }
    
    public int getUpdateTotal()
    {
        return this.updateTotal;
    }
    
    public Software getMarketSoftware(String packageName)
    {
        if (marketSoftwareMap != null && marketSoftwareMap.size() >= 0) return (Software)marketSoftwareMap
                .get(packageName);
        return null;
    }
    
    public synchronized int refreshUpdateCount()
    {
        
        // A new list each call, so a list returned earlier by getUpdateList keeps its old
        // contents.
        updateList = new ArrayList();
        // With no market data only updateList is reset; updateTotal and pendingUpdateCount keep
        // their previous values.
        if (marketSoftwareMap == null || marketSoftwareMap.size() == 0)
        {
            return 0;
        }
        
        updateTotal = 0;
        pendingUpdateCount = 0;
        int softwareCount = installedApps.size();
        int versionCode = 0;
        Software mSoftWare = null;
        for (int i = 0; i < softwareCount; i ++)
        {
            AllApkInfo localSoftware = (AllApkInfo)installedApps.get(i);
            mSoftWare = (Software)marketSoftwareMap.get(localSoftware.packageName);
            if (null == mSoftWare)
            {
                // 市场没有此软件，跳过
                continue;
            }
            try
            {
                // A market version code that is not numeric causes that app to be skipped for this
                // pass.
                versionCode = Integer.parseInt(mSoftWare.versionCode);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                continue;
            } // 服务器上的软件的版本号
            
            // Only a strictly higher market version counts: market 12 against installed 11
            // qualifies, 11 against 11 does not.
            if (versionCode > localSoftware.versionCode)
            {
                // The signature check runs only when the market gives a non-empty MD5; a mismatch,
                // ignoring case, skips the app, so "AB" matches a local "ab".
                if (mSoftWare.signatureMd5 != null)
                {
                    if (mSoftWare.signatureMd5.length() != 0)
                    {
                        if (!mSoftWare.signatureMd5
                                .equalsIgnoreCase(localSoftware.signatureMd5))
                            continue;
                    }
                }
                
                // The host app's own package is never offered as an update.
                if (PadApp.getAppContext().getPackageName()
                        .equalsIgnoreCase(mSoftWare.packageName)) continue;
                // The app is added before the download and ignore checks, so updateTotal also
                // covers downloading and ignored apps.
                updateList.add(mSoftWare);
                DownloadInfo info = ApkCtrl
                        .dlApkGetDownloadInfoFromPakcageName(mSoftWare.packageName);
                // An existing download record whose versionCode is not 5 keeps the app out of the
                // pending count, though it stays in updateList.
                if (info != null && info.versionCode != 5)
                    continue;
                // Example: three installed apps, two with newer market versions, one of them
                // ignored: updateTotal becomes 2 and pendingUpdateCount becomes 1.
                if (!isIgnored(mSoftWare.packageName, versionCode)) pendingUpdateCount ++;
            }
        }
        
        updateTotal = updateList.size();
        
        // The status bar is touched only when DataManager's updateWarn setting is on; it shows the
        // count when it is above zero and cancels the notification otherwise.
        if (DataManager.getInstance().isSettingD())
        {
            if (pendingUpdateCount > 0)
            {
                StatusBarManager.getInstance().onStateChange(
                        pendingUpdateCount, false);
            }
            else
            {
                StatusBarManager.getInstance().cancelUpdateNotification();
            }
            
        }
        
        return pendingUpdateCount;
    }
    
    public PackageInfo getPackageInfo2(String pkgName)
    {
        return (PackageInfo)this.packageInfoMap.get(pkgName);
    }
    
    public void removeIgnore(String packageName)
    {
        if (ignoreMap != null)
        {
            ignoreMap.remove(packageName);
            refreshUpdateCount();
        }
    }
    
    public boolean isMarketLoaded()
    {
        return marketLoaded;
    }
    
    public void release()
    {
        clearCaches();
        // Once the singleton is dropped, init() must run again before requestAppList on the new
        // instance gets an answer.
        mInstence = null;
        pm = null;
    }
    
    public void refreshPackage(String pkgName)
    {
        PackageInfo pi = null;
        Context context = QQMarketApplication.getAppContext();
        try
        {
            pi = context.getPackageManager().getPackageInfo(pkgName,
                    PackageManager.GET_SIGNATURES);
            if (pi == null)
            {
                return;
            }
        }
        catch (NameNotFoundException e)
        {
            e.printStackTrace();
            
            return;
        }
        // Only the stored PackageInfo and the entry's flags are refreshed; version, name,
        // signature MD5 and removable on the AllApkInfo stay as they were.
        packageInfoMap.put(pi.packageName, pi);
        for (int i = 0; i < installedApps.size(); i ++)
        {
            AllApkInfo info = (AllApkInfo)installedApps.get(i);
            if (info.packageName.equals(pi.packageName))
            {
                info.flags = pi.applicationInfo.flags;
                break;
            }
        }
    }
    
    public void refreshIgnoreList()
    {
        // Marks every Software now in updateList as ignored, then recomputes the counts through
        // addIgnoreUpdates.
        addIgnoreUpdates(updateList);
    }
    
    public void clearIgnoreList()
    {
        if (ignoreMap != null)
        {
            ignoreMap.clear();
        }
        refreshUpdateCount();
    }
    
    public Map getIgnoreMap()
    {
        return ignoreMap;
    }
    
    public int getIgnoreCount()
    {
        return ignoreMap == null ? 0 : ignoreMap.size();
    }
}
