/*
 * Converts between resources, bitmaps and PNG bytes for the browser.
 */
package com.tencent.padbrowser.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static Bitmap res2Bitmap(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }

    /**
     * PNG bytes of the bitmap, as stored in the favicon column.
     */
    public static byte[] bitmap2Bytes(Bitmap bmp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static Bitmap bytes2Bitmap(byte[] data) {
        // Null or empty input returns null without decoding; bytes that cannot be decoded also
        // give null from decodeByteArray.
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
