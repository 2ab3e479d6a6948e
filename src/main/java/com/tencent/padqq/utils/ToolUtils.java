package com.tencent.padqq.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.R;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.qphone.base.util.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Helpers for storage, bitmaps and message records.
 */
public class ToolUtils {
    private static final String TAG = "ToolUtils";

    /** Below this many free bytes the external storage counts as full. */
    private static final long MIN_FREE_SPACE = 2 * 1024 * 1024;

    /** Message type of an offline file. */
    private static final int MSG_TYPE_FILE = 4;

    public static boolean isExtStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Whether the external storage is missing or has less than 2 MB free; with showToast the user
     * is told.
     */
    public static boolean checkIfSDcardFull(boolean showToast) {
        boolean full;
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            full = !isExtStorageAvailable() || stat.getAvailableBytes() < MIN_FREE_SPACE;
        } catch (IllegalArgumentException e) {
            full = true;
        }
        if (full && showToast) {
            PadQQToast.makeText(BaseApplication.getContext(), 1, R.string.sdcard_full, Toast.LENGTH_SHORT).show();
        }
        return full;
    }

    /**
     * Decodes the picture at path subsampled to about width x height; null on failure.
     */
    public static Bitmap decodeBitmapFile(String path, int width, int height) {
        return Tools.tryGetBitmapWithMaxSize(path, width, height);
    }

    /**
     * A width x height copy of bitmap.
     */
    public static Bitmap getThumbnailBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void releaseDrawable(BitmapDrawable drawable) {
        if (drawable != null && drawable.getBitmap() != null && !drawable.getBitmap().isRecycled()) {
            drawable.getBitmap().recycle();
        }
    }

    /**
     * A message time as shown in the system message list: the time of day for today, else the
     * date and time.
     */
    public static String getSysTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static boolean isOfflineFileMsg(QQMessage message) {
        return message.getMsgType() == MSG_TYPE_FILE;
    }
}
