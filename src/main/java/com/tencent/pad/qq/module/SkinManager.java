/*
 * Chooses a background drawable per contact, kept in the padqq_settings preferences under
 * "skin_<uin>". A value from 0 to 4 picks one of the built-in panels, and -1 means a picture file
 * in skinDir whose name is stored under "skin_evil_<uin>". copyAssetSkins fills skinDir from the
 * letsplay assets, and scanSkins loads its sorted listing into skinFiles; getSkinDrawable,
 * nextSkin and firstPlaySkin use files only after that scan. nextSkin steps through the built-in
 * panels, then the scanned files, then wraps to panel 0, while enterPlayMode sets a stored flag
 * and starts a worker thread.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.tencent.gqq2010.utils.QLog;
import com.tencent.pad.qq.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class SkinManager {

    /**
     * Built-in skins by stored index; stored values outside 0..4 are read back as 0.
     */
    public static final int res[] = {R.drawable.panel0,R.drawable.panel1,R.drawable.panel2,R.drawable.panel3,R.drawable.panel4};
    //皮肤照片存放路径
    public final static String skinDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tencent/QQHD/LoveQQHD/";
    /**
     * Sorted file names from the last successful scanSkins; null until then, which turns off every
     * file-based skin.
     */
    private static String skinFiles[] = null;

    private static FilenameFilter imageFilter = new SkinFileFilter();
    static OnEnteredPlayModeListener playModeListener;
    /**
     * 获取当前联系人对应皮肤
     * @param context
     * @param uin
     * @return
     */
    public static Drawable getSkinDrawable(Context context, long uin) {
        Drawable drawable = null;
        try {
            String uinKey = "skin_" + uin;
            SharedPreferences sharedPreferences = context.getSharedPreferences("padqq_settings", Context.MODE_PRIVATE);
            // A stored -1 whose file cannot be decoded, or that has no scanned files, falls
            // through to the built-in list and lands on panel 0, since -1 is below zero. Running
            // out of memory while decoding is logged and yields null.
            int checkId = sharedPreferences.getInt(uinKey, 0);
            if (checkId == -1){
                //是上次进入LetsPlay后取得的皮肤
                if (skinFiles != null && skinFiles.length > 0) {
                    String skinEvilKey = "skin_evil_" + uin;
                    String fileName = sharedPreferences.getString(skinEvilKey,"");
                    drawable = Drawable.createFromPath(skinDir + fileName);
                    if (drawable != null) {
                        return drawable;
                    }
                }
            }
            if (checkId > res.length -1){
                checkId = 0;
            }
            if (checkId < 0 ){
                checkId = 0;
            }
            drawable = context.getResources().getDrawable(res[checkId]);
        }catch (OutOfMemoryError e){
            QLog.error("SkinManager",""+e);
        }
        return drawable;
    }

    /**
     * 扫描skin目录下的所有图片
     */
    public final static void scanSkins() {
        // Runs only with mounted storage. A missing folder is created but skinFiles is left
        // unchanged, so its files appear only on a later scan.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(skinDir);
            if (dir.exists()) {
                skinFiles = dir.list(imageFilter);
                Arrays.sort(skinFiles);
            } else {
                dir.mkdirs();
            }
        }
    }

    /**
     * 设置SkinManager进入play模式,带进入play回调
     * @param listener
     */
    public static void setPlayModeListener(OnEnteredPlayModeListener listener){
        playModeListener = listener;
    }

    /**
     * Reads the flag that enterPlayMode stores; false when it was never set.
     */
    public final static boolean isPlayMode(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("padqq_settings", Context.MODE_PRIVATE);
        boolean playMode = sharedPreferences.getBoolean("skinmanager_playmode", false);
        return playMode;
    }
    /**
     * 设置当前联系人的对应皮肤为下一张皮肤,依次循环
     * @param context
     * @param uin
     */
    public static Drawable nextSkin(Context context, long uin) {
        // Worked cases with files [a, b, c]: from panel 4 the next skin is a, and from a stored -1
        // holding b the next is c. From c, or from a stored name no longer in the list, the file
        // path is skipped and panel 0 follows. From panel k below 4 the result is panel k+1, and
        // with no scanned files panel 4 wraps to 0.
        Drawable drawable = null;
        String uinKey = "skin_" + uin;
        SharedPreferences sharedPreferences = context.getSharedPreferences("padqq_settings", Context.MODE_PRIVATE);
        int checkId = sharedPreferences.getInt(uinKey, 0);

        /*
            两种情况下需要遍历skin文件夹取得一张皮肤：
            1.当前checkId为-1即进入LetsPlay后取得的皮肤
            2.checkId为所有皮肤数目减一
        */

        if (checkId == -1 || checkId == res.length - 1) {
            if (skinFiles != null && skinFiles.length > 0) {
                String skinEvilKey = "skin_evil_" + uin;

                int next = 0;

                // next starts at 0, so leaving panel 4 always picks the first sorted file; from -1
                // it becomes the index after the stored name, or -1 when that name is absent.
                if (checkId == -1){
                    String fileName = sharedPreferences.getString(skinEvilKey,"");
                    for (int i = 0, length = skinFiles.length; i < length; i++) {
                        String current = skinFiles[i];
                        if (fileName.equals(current)) {
                            next = i + 1;
                            break;
                        }
                        if (i == length - 1) {
                            next = -1;
                        }
                    }
                }


                if (next != -1 && next <= skinFiles.length -1){
                    String realFile = skinDir + skinFiles[next];
                    try{
                        drawable = Drawable.createFromPath(realFile);
                        // The choice is saved only when the file decoded. A null decode falls back
                        // to the next built-in panel, while running out of memory returns null and
                        // saves nothing.
                        if (drawable != null) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt(uinKey, -1);
                            editor.putString(skinEvilKey,skinFiles[next]);
                            editor.commit();
                            return drawable;
                        }
                    }catch (OutOfMemoryError e){
                        QLog.error("SkinManager",""+e);
                        return null;
                    }
                }
            }
        }
        // From -1 this gives panel 0, and from 4 it wraps to 0; the new index is stored only if
        // the drawable loaded.
        checkId += 1;
        if (checkId > res.length -1){
            checkId = 0;
        }
        try{
            drawable = context.getResources().getDrawable(res[checkId]);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(uinKey, checkId);
            editor.commit();
        }catch (OutOfMemoryError e){
            QLog.error("SkinManager",""+e);
            drawable = null;
        }

        return  drawable;
    }

    /**
     * 进入play模式
     * @param context
     */
    public final static void enterPlayMode(Context context){
        // The earlier flag value is read before it is overwritten and is passed to PlayModeThread.
        SharedPreferences sharedPreferences = context.getSharedPreferences("padqq_settings", Context.MODE_PRIVATE);
        boolean wasPlayMode = sharedPreferences.getBoolean("skinmanager_playmode", false);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("skinmanager_playmode", true);
        editor.commit();
        new PlayModeThread(context,wasPlayMode).start();

    }

    /**
     * 进入play模式时的第一个皮肤
     * @param context
     * @param uin
     * @return
     */
    public static Drawable firstPlaySkin(Context context, long uin){
        // Returns null without touching preferences when no files were scanned. Otherwise it loads
        // the first sorted file and, only if it decoded, stores -1 and that file's name for the
        // contact.
        Drawable drawable = null;
        if (skinFiles == null || skinFiles.length <= 0){
            return drawable;
        }

        int nextId = 0;
        String uinKey = "skin_" + uin;
        String skinEvilKey = "skin_evil_" + uin;
        SharedPreferences sharedPreferences = context.getSharedPreferences("padqq_settings", Context.MODE_PRIVATE);
        String realFile = skinDir + skinFiles[nextId];

        try{
            drawable = Drawable.createFromPath(realFile);

            if (drawable != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(uinKey, -1);
                editor.putString( skinEvilKey,skinFiles[nextId]);
                editor.commit();
            }
        }catch (OutOfMemoryError e){
            QLog.error("SkinManager",""+e);
            drawable = null;
        }

        return drawable;
    }



    /**
     * Copies each letsplay asset into skinDir in 2048-byte chunks, skipping names already present;
     * a failure on one file is printed and the loop goes on. If the asset list cannot be read, the
     * method returns before creating the empty file named by skinmanager_last_evil.
     */
    static void copyAssetSkins(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(skinDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String[] files = null;
            try {
                files = context.getResources().getAssets().list("letsplay");
            } catch (IOException e) {
                return;
            }
            for (String filename : files) {
                try {
                    File file = new File(dir, filename);
                    if (!file.exists()) {
                        InputStream is = context.getAssets().open("letsplay/" + filename);
                        file.createNewFile();

                        OutputStream os = new FileOutputStream(file);

                        byte read[] = new byte[2048];
                        int len = 0;
                        while ((len = is.read(read)) > 0) {
                            os.write(read, 0, len);
                        }
                        is.close();
                        os.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            File file = new File(dir,context.getString(R.string.skinmanager_last_evil));
            if (!file.exists()){
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 重设当前联系人的对应皮肤为默认皮肤
     * @param context
     * @param uin
     */
    public static void resetSkin(Context context, long uin) {
        // Stores panel 0 for the contact and leaves any "skin_evil_" name in place, which is
        // ignored until the index returns to -1.
        String uinKey = "skin_" + uin;
        SharedPreferences sharedPreferences = context.getSharedPreferences("padqq_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(uinKey, 0);
        editor.commit();
    }

    static final String[] imageSuffixes = {".jpg",".jpeg",".png",".bmp"};
}
