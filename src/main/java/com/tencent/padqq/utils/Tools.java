package com.tencent.padqq.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.ImageLooker2;
import com.tencent.pad.qq.module.SendFileActivityExtends;
import com.tencent.padqq.app.constants.AppFilePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Shared helpers for files, bitmaps and windows.
 */
public class Tools {
    private static final String TAG = "Tools";

    /** Request code and viewer type for a list of cached network pictures (keys of FileCache). */
    private static final int VIEW_TYPE_CACHED_LIST = 100007;
    /** Viewer type for a local picture that can only be saved or added as an emoticon. */
    private static final int VIEW_TYPE_LOCAL = 100008;

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Copies src to dst; 0 on success, -1 on failure.
     */
    public static int copyFile(String src, String dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File dstFile = new File(dst);
            if (dstFile.getParentFile() != null) {
                dstFile.getParentFile().mkdirs();
            }
            in = new FileInputStream(src);
            out = new FileOutputStream(dstFile);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return 0;
        } catch (IOException e) {
            QQLog.e(TAG, "copyFile " + src + " -> " + dst, e);
            return -1;
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Deletes a file, or a directory with all it holds.
     */
    public static void delFile(String path) {
        deleteDirectory(path);
    }

    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }

    public static void deleteDirectory(String path) {
        if (path == null) {
            return;
        }
        File f = new File(path);
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteDirectory(c.getAbsolutePath());
            }
        }
        f.delete();
    }

    /**
     * A name under dir that no file has yet: name itself, or name with "(n)" before its suffix.
     */
    public static String getUniqueFileName(String dir, String name) {
        if (!new File(dir, name).exists()) {
            return name;
        }
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String suffix = dot > 0 ? name.substring(dot) : "";
        int i = 1;
        while (new File(dir, base + "(" + i + ")" + suffix).exists()) {
            i++;
        }
        return base + "(" + i + ")" + suffix;
    }

    public static String getSendRevPicPath(String uin) {
        String path = AppFilePaths.getInvisiblePhotoPath(uin);
        AppFilePaths.makeAppFilePath(path);
        return path;
    }

    /**
     * Copies the file at path into the default picture folder as fileName.
     */
    public static boolean saveAs(Context context, String path, String fileName, boolean overwrite) {
        String dir = AppFilePaths.getDefaultSaveFilePath();
        AppFilePaths.makeAppFilePath(dir);
        if (!overwrite) {
            fileName = getUniqueFileName(dir, fileName);
        }
        return copyFile(path, dir + File.separator + fileName) == 0;
    }

    public static boolean saveImg(Bitmap bitmap, String dir, String fileName, Bitmap.CompressFormat format) {
        AppFilePaths.makeAppFilePath(dir);
        return saveImg(bitmap, new File(dir, fileName), format);
    }

    public static boolean saveImg(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            QQLog.e(TAG, "saveImg " + file, e);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Writes a copy of the picture at path, scaled to fit maxWidth x maxHeight, to dir/name as JPEG.
     */
    public static boolean compressImg(String path, int maxWidth, int maxHeight, String dir, String name) {
        Bitmap bitmap = tryGetBitmapWithMaxSize(path, maxWidth, maxHeight);
        if (bitmap == null) {
            return false;
        }
        Bitmap scaled = getBitmapWithRatio(bitmap, maxWidth, maxHeight);
        boolean ok = saveImg(scaled, dir, name, Bitmap.CompressFormat.JPEG);
        if (scaled != bitmap) {
            scaled.recycle();
        }
        bitmap.recycle();
        return ok;
    }

    /**
     * The largest power-of-two sample size that keeps the picture above minSideLength (if > 0) and
     * under maxNumOfPixels (if > 0).
     */
    private static int computeSampleSize(BitmapFactory.Options opts, int minSideLength, int maxNumOfPixels) {
        int w = opts.outWidth;
        int h = opts.outHeight;
        int sample = 1;
        if (maxNumOfPixels > 0) {
            while ((long) (w / (sample * 2)) * (h / (sample * 2)) >= maxNumOfPixels / 4 && (long) (w / sample) * (h / sample) > maxNumOfPixels) {
                sample *= 2;
            }
        }
        if (minSideLength > 0) {
            while (sample > 1 && Math.min(w, h) / sample < minSideLength) {
                sample /= 2;
            }
        }
        return sample;
    }

    /**
     * Decodes the picture at path, subsampled to at most maxNumOfPixels pixels; null on failure.
     */
    public static Bitmap tryGetBitmap(String path, int minSideLength, int maxNumOfPixels) {
        if (path == null) {
            return null;
        }
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            if (opts.outWidth <= 0 || opts.outHeight <= 0) {
                return null;
            }
            opts.inSampleSize = computeSampleSize(opts, minSideLength, maxNumOfPixels);
            opts.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, opts);
        } catch (OutOfMemoryError e) {
            QQLog.e(TAG, "tryGetBitmap out of memory: " + path);
            return null;
        }
    }

    /**
     * As tryGetBitmap, for skin pictures.
     */
    public static Bitmap tryGetBitmapSP(String path, int minSideLength, int maxNumOfPixels) {
        return tryGetBitmap(path, minSideLength, maxNumOfPixels);
    }

    public static Bitmap tryGetBitmapRes(Resources res, int resId, int minSideLength, int maxNumOfPixels) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, resId, opts);
            opts.inSampleSize = computeSampleSize(opts, minSideLength, maxNumOfPixels);
            opts.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(res, resId, opts);
        } catch (OutOfMemoryError e) {
            QQLog.e(TAG, "tryGetBitmapRes out of memory: " + resId);
            return null;
        }
    }

    /**
     * Decodes the picture at path subsampled so that it is not much larger than maxWidth x maxHeight.
     */
    public static Bitmap tryGetBitmapWithMaxSize(String path, int maxWidth, int maxHeight) {
        if (path == null) {
            return null;
        }
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            if (opts.outWidth <= 0 || opts.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            // No limit (a size not known yet) decodes the picture whole.
            while (maxWidth > 0 && maxHeight > 0
                    && (opts.outWidth / (sample * 2) >= maxWidth || opts.outHeight / (sample * 2) >= maxHeight)) {
                sample *= 2;
            }
            opts.inSampleSize = sample;
            opts.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, opts);
        } catch (OutOfMemoryError e) {
            QQLog.e(TAG, "tryGetBitmapWithMaxSize out of memory: " + path);
            return null;
        }
    }

    /**
     * 0 if the file is a GIF picture, 1 if it is another picture, -1 if it can't be read.
     */
    public static int isGifDrawable(String path) {
        if (path == null) {
            return -1;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (ImageUtil.isGifFile(path)) {
            return 0;
        }
        return opts.outWidth > 0 ? 1 : -1;
    }

    /**
     * The bitmap scaled down (never up) to fit width x height, keeping its ratio; the same bitmap
     * when it fits already.
     */
    public static Bitmap getBitmapWithRatio(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * A width x height picture holding the given bitmaps side by side in equal cells, each cut to
     * its cell (crop) or fitted into it, with rounded corners of the given radius.
     */
    public static Bitmap getBitmapWithRatio(boolean crop, int width, int height, float radius, Bitmap... bitmaps) {
        int count = 0;
        for (Bitmap b : bitmaps) {
            if (b != null) {
                count++;
            }
        }
        if (count == 0 || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        int cell = width / count;
        int i = 0;
        for (Bitmap b : bitmaps) {
            if (b == null) {
                continue;
            }
            Rect dst = new Rect(i * cell, 0, i == count - 1 ? width : (i + 1) * cell, height);
            Rect src = new Rect(0, 0, b.getWidth(), b.getHeight());
            if (crop) {
                float cellRatio = (float) dst.width() / dst.height();
                if ((float) b.getWidth() / b.getHeight() > cellRatio) {
                    int w = Math.round(b.getHeight() * cellRatio);
                    src.left = (b.getWidth() - w) / 2;
                    src.right = src.left + w;
                } else {
                    int h = Math.round(b.getWidth() / cellRatio);
                    src.top = (b.getHeight() - h) / 2;
                    src.bottom = src.top + h;
                }
            } else {
                float scale = Math.min((float) dst.width() / b.getWidth(), (float) dst.height() / b.getHeight());
                int w = Math.round(b.getWidth() * scale);
                int h = Math.round(b.getHeight() * scale);
                dst.left += (dst.width() - w) / 2;
                dst.top += (dst.height() - h) / 2;
                dst.right = dst.left + w;
                dst.bottom = dst.top + h;
            }
            canvas.drawBitmap(b, src, dst, paint);
            i++;
        }
        if (radius > 0f) {
            Bitmap rounded = getRoundedCornerBitmap(result, radius);
            if (rounded != result) {
                result.recycle();
            }
            return rounded;
        }
        return result;
    }

    /**
     * A copy of bitmap with rounded corners.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        return getRoundedCornerBitmap(bitmap, radius, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * A width x height copy of bitmap with rounded corners.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        try {
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            RectF rect = new RectF(0, 0, width, height);
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawRoundRect(rect, radius, radius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), paint);
            return output;
        } catch (OutOfMemoryError e) {
            QQLog.e(TAG, "getRoundedCornerBitmap out of memory");
            return bitmap;
        }
    }

    /**
     * The centre square of bitmap scaled to size x size.
     */
    public static Bitmap getSquareBitmap(Bitmap bitmap, int size) {
        if (bitmap == null || size <= 0) {
            return bitmap;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int x = (bitmap.getWidth() - side) / 2;
        int y = (bitmap.getHeight() - side) / 2;
        Bitmap square = Bitmap.createBitmap(bitmap, x, y, side, side);
        if (side == size) {
            return square;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(square, size, size, true);
        if (square != bitmap && square != scaled) {
            square.recycle();
        }
        return scaled;
    }

    /**
     * The bitmap scaled down to fit width x height; the same bitmap when it fits already.
     */
    public static Bitmap geometricCompression(Bitmap bitmap, int width, int height) {
        return getBitmapWithRatio(bitmap, width, height);
    }

    /**
     * The avatar of a recent contact (troop or buddy) as a rounded width x height bitmap.
     */
    public static Bitmap getRecentItemAvatar(Context context, RecentItem item, int width, int height) {
        String account = QQ3.getInstance().getSelfUin();
        FaceCache cache = FaceCache.getInstance(account);
        Bitmap face;
        if (item.getType() == 1) {
            face = cache.getTroopHeadBitmap(account, item.getUin(), false, true);
        } else {
            face = cache.getFaceBitmapDefault(0, item.getUin(), false, 0, true);
        }
        return getRoundedCornerBitmap(face, 4f, width, height);
    }

    public static void setImageButtonEnabled(ImageView button, boolean enabled) {
        button.setEnabled(enabled);
        button.setImageAlpha(enabled ? 255 : 100);
    }

    /**
     * Applies the night-mode brightness of the login settings to the window, or the system's
     * brightness when night mode is off.
     */
    public static void setWindowBrightness(Activity activity) {
        LoginParam param = QQ3.getInstance().getLoginParam();
        if (param != null && param.nightMode) {
            setWindowBrightness(activity, param.nightModeBrightnessValue);
        } else {
            setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        }
    }

    public static void setWindowBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }

    public static String formatTime(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static String toHexStr(byte[] bytes) {
        return HexUtil.bytes2HexStr(bytes);
    }

    public static String removeSpaceFromString(String s) {
        return s == null ? null : s.replaceAll("\\s", "");
    }

    /**
     * The number that the text spells, or -1 when it holds anything but digits.
     */
    public static long parseDigit(String s) {
        if (s == null || s.length() == 0 || s.length() > 18) {
            return -1;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return -1;
            }
        }
        return Long.parseLong(s);
    }

    /**
     * Whether the external storage can be read (the camera writes its pictures there).
     */
    public static boolean checkMysoftStageCanRead() {
        return ToolUtils.isExtStorageAvailable();
    }

    /**
     * Opens the picture viewer on a list of network pictures, starting at current.
     */
    public static void viewImageList(Context context, ArrayList list, String current) {
        SendFileActivityExtends.viewImage(context, list, current, VIEW_TYPE_CACHED_LIST, VIEW_TYPE_CACHED_LIST);
    }

    /**
     * Opens the picture viewer from the mood editor on its local pictures.
     */
    public static void viewQZonePublishMoodImg(Activity activity, ArrayList<String> list, String current) {
        Intent intent = new Intent(activity, ImageLooker2.class);
        intent.putStringArrayListExtra(ImageLooker2.PATH, list);
        intent.putExtra(ImageLooker2.INDEX, Math.max(0, list.indexOf(current)));
        intent.putExtra(ImageLooker2.SELF_UIN, QQ3.getInstance().getSelfUinLong());
        intent.putExtra(ImageLooker2.TYPE, VIEW_TYPE_LOCAL);
        activity.startActivity(intent);
    }
}
