/*
 * Static entry points for bitmaps, which are looked up in ImageCache before the file that
 * FileCache maps the URL to is decoded, and for per-user portrait URLs kept by PortraitUrlCatch.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class CacheManager {

    /**
     * Only a bitmap decoded from disk is put into the memory cache, and only when bShowStaleImg is
     * true. Exceptions and OutOfMemoryError are swallowed, and the result obtained so far is
     * returned.
     */
    public static Bitmap getImageRes(String url, boolean bShowStaleImg) {
        Bitmap result = null;
        if (url != null) {
            try {
                result = ImageCache.getInSingleton().get2(url);
                if (result == null) {
                    result = BitmapFactory.decodeFile(FileCache.createFilePath(url), null);
                    if (result != null && bShowStaleImg) {
                        ImageCache.getInSingleton().put2(url, result);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
            // A width or height of zero or below causes the cached file for url to be deleted.
            if (result != null && (result.getWidth() <= 0
                    || result.getHeight() <= 0)) {
                FileCache.deleteFile(url);
            }
        }
        return result;
    }

    public static String getPortraitUrl(long userId) {
        // IDs of zero or below yield null without a lookup.
        if (userId <= 0) {
            return null;
        }
        return PortraitUrlCatch.getInstance().getUrl(userId);
    }

    public static void setPortraitUrl(long userId, String url) {
        if (userId <= 0) {
            return;
        }
        PortraitUrlCatch.getInstance().saveUrl(userId, url);
    }
}
