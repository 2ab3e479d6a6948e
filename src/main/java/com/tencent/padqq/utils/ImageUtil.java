/*
 * Bitmap helpers for the chat: a grey copy made through a zero-saturation color matrix, drawing
 * any Drawable into a bitmap, checking a GIF header, naming and saving picture files, and making
 * scaled copies through Tools. copyImageTo ties these together: a small picture is copied as it
 * is, and a larger one goes through compressImageToSizeForReal with a halving bound until the
 * output fits the byte limit.
 */
package com.tencent.padqq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.padqq.app.constants.AppFilePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Picture helpers: grey faces, thumbnails, copies bounded in size.
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";

    /**
     * A grey copy of bitmap (offline faces).
     */
    public static Bitmap grey(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 turns each pixel's color into its luminance and leaves alpha as it is.
        cm.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // The drawable's own bitmap is returned, not a copy of it.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without an intrinsic size reports -1, and the floor of 1 keeps createBitmap
        // from being given a zero or negative side.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Whether the file starts with the GIF signature.
     */
    public static boolean isGifFile(String path) {
        if (path == null) {
            return false;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] head = new byte[3];
            // A read that yields fewer than three bytes, as with a shorter file, counts as not a
            // GIF.
            return in.read(head) == 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F';
        } catch (IOException e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static String getDefaultSavedFilePath() {
        return AppFilePaths.getDefaultSaveFilePath();
    }

    /**
     * A new picture file name: the uin, whether it is sent or received, and the time.
     */
    public static String createFileName(long uin, boolean send, String suffix) {
        // Millisecond precision keeps apart two names made within the same second; suffix is
        // appended as given, so it carries its own dot.
        return uin + (send ? "_send_" : "_rev_") + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + suffix;
    }

    public static boolean saveBitmapFile(Bitmap bitmap, String path) {
        File f = new File(path);
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        // The format follows the extension without regard to case: ".PNG" or ".png" gives PNG, and
        // any other name gives JPEG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        return Tools.saveImg(bitmap, f, format);
    }

    /**
     * Writes a copy of the picture at src, scaled to fit maxWidth x maxHeight, to dst.
     */
    public static boolean compressImageToSizeForReal(String src, String dst, int maxWidth, int maxHeight) {
        Bitmap bitmap = Tools.tryGetBitmapWithMaxSize(src, maxWidth, maxHeight);
        if (bitmap == null) {
            return false;
        }
        Bitmap scaled = Tools.getBitmapWithRatio(bitmap, maxWidth, maxHeight);
        boolean ok = saveBitmapFile(scaled, dst);
        // The scaled bitmap is recycled only when it is a separate object, so the same bitmap is
        // never recycled twice.
        if (scaled != bitmap) {
            scaled.recycle();
        }
        bitmap.recycle();
        return ok;
    }

    /**
     * Writes the picture at src, scaled to width x height, to dst as PNG.
     */
    public static boolean transImage(String src, String dst, int width, int height, int quality) {
        Bitmap bitmap = Tools.tryGetBitmapWithMaxSize(src, width, height);
        if (bitmap == null) {
            return false;
        }
        // createScaledBitmap can return the source itself when the size already matches, which is
        // why the finally block compares before recycling.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dst);
            // PNG is lossless, so quality has no effect on the output.
            return scaled.compress(Bitmap.CompressFormat.PNG, quality, out);
        } catch (IOException e) {
            QQLog.e(TAG, "transImage " + dst, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            if (scaled != bitmap) {
                scaled.recycle();
            }
            bitmap.recycle();
        }
    }

    /**
     * Copies the picture at src to dst. A picture larger than limitSize bytes is written again as
     * JPEG, scaled down until it fits. Returns dst, or null on failure.
     */
    public static String copyImageTo(Context context, String src, String dst, int limitSize) {
        File srcFile = new File(src);
        if (!srcFile.exists()) {
            return null;
        }
        // limitSize is in bytes, and a file at or under it is copied unchanged; a result of 0 from
        // Tools.copyFile is taken as success.
        if (srcFile.length() <= limitSize) {
            return Tools.copyFile(src, dst) == 0 ? dst : null;
        }
        // The bound runs 2048, 1024, 512, 256, 128, 64, so there are at most six tries, and each
        // one rewrites dst from the original src.
        int side = 2048;
        while (side >= 64) {
            if (!compressImageToSizeForReal(src, dst, side, side)) {
                return null;
            }
            if (new File(dst).length() <= limitSize) {
                return dst;
            }
            side /= 2;
        }
        return null;
    }
}
