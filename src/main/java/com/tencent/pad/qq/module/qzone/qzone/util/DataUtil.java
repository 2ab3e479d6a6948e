/*
 * Static helpers that turn a MediaStore image URI into a thumbnail URI and join an int array into
 * a comma-separated string. Both URI methods query the content resolver for the given URI and read
 * one column from its first row. makeThumbUri then makes a second query for the mini thumbnail of
 * that photo id.
 */
package com.tencent.pad.qq.module.qzone.qzone.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class DataUtil {
    public static Uri makeThumbUri(Context context, Uri fullphotoUri) {
        Cursor androidCursor = context.getContentResolver().query(fullphotoUri, null, null, null, null);
        if (androidCursor != null && androidCursor.getCount() > 0) {
            androidCursor.moveToFirst();
            int photoid = androidCursor.getInt(androidCursor.getColumnIndex("_id"));
            androidCursor.close();
            // Looks up the thumbnail row for the photo's _id; 1 is the MINI_KIND constant of
            // MediaStore.Images.Thumbnails.
            androidCursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(context.getContentResolver(), photoid, 1, null);
            if (androidCursor != null && androidCursor.getCount() > 0) {
                androidCursor.moveToFirst();
                int thumbImageId = androidCursor.getInt(androidCursor.getColumnIndex("_id"));
                androidCursor.close();
                // A thumbnail row id of 42 gives the thumbnails EXTERNAL_CONTENT_URI followed by
                // "/42".
                return Uri.withAppendedPath(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbImageId + "");
            }
        }
        // Reached when either query gives no cursor or no rows, so callers fall back to the
        // full-size URI.
        return fullphotoUri;
    }

    public static Uri getThumbUri(Context context, Uri fullPhotoUri) {
        Uri thumbpath = null;
        Cursor androidCursor = context.getContentResolver().query(fullPhotoUri, null, null, null, null);
        if (androidCursor != null && androidCursor.getCount() > 0) {
            androidCursor.moveToFirst();
            // Reads mini_thumb_magic and appends it to the images media URI, not the thumbnails
            // URI.
            int thumbImageId = androidCursor.getInt(androidCursor.getColumnIndex("mini_thumb_magic"));
            androidCursor.close();
            thumbpath = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, thumbImageId + "");
        }
        // Null when the query yields no cursor or no rows, unlike makeThumbUri's fallback.
        return thumbpath;
    }

    public static String getUinList(int[] friendList) {
        StringBuffer uinlist = new StringBuffer();
        // Needs at least one element, since an empty array throws ArrayIndexOutOfBoundsException
        // here; {10, 20, 30} gives "10,20,30".
        uinlist.append(friendList[0]);
        for (int i = 1; i < friendList.length; i++) {
            uinlist.append("," + friendList[i]);
        }
        return uinlist.toString();
    }
}
