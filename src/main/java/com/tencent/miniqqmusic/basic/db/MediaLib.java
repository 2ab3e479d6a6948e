/*
 * Reads audio entries from the device's external media store and turns each row into a SongInfo.
 * The query keeps only files larger than 50 KB, sorted by file path, and skips a row when its file
 * sits directly inside one of the excluded folders. Sorting by path puts duplicate paths next to
 * each other, so each song only needs comparing with the last one added. The array variant wraps
 * the list reader, and both go through query, which turns a missing resolver or unsupported URI
 * into null.
 */
package com.tencent.miniqqmusic.basic.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.util.MusicLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体库的操作类
 */
public class MediaLib {
    private final static String TAG = "MediaLib";

    private static final int MIN_FILE_SIZE = 50 * 1024;
    /**
     * The row reader fetches values by position, so the order here must stay in step with the
     * indices used in the getString, getInt and getLong calls.
     */
    private static String[] cursorCols = new String[] { MediaStore.Audio.Media.ARTIST, // 0
            MediaStore.Audio.Media.ALBUM, // 1
            MediaStore.Audio.Media.TITLE, // 2
            MediaStore.Audio.Media.DATA, // 3
            MediaStore.Audio.Media.DATE_MODIFIED, // 4
            MediaStore.Audio.Media._ID, // id,5
            MediaStore.Audio.Media.DURATION // 6
    };

    /**
     * Returns null when the list reader returns null, otherwise an array of the same songs in the
     * same order.
     */
    public static SongInfo[] getSongArrayFromMediaStoreExcluded(Context context, List excPathList) {
        List list = getSongsFromMediaStoreExcluded(context, excPathList);
        SongInfo[] songs = null;
        if (list != null) {
            songs = new SongInfo[list.size()];
            list.toArray(songs);
        }
        return songs;
    }

    /**
     * 读取本地媒体库数据
     */
    public static List getSongsFromMediaStoreExcluded(Context context, List excPathList) {
        Cursor cursor = null;
        List songs = new ArrayList();
        SongInfo lastSong = null;
        try {
            long time = System.currentTimeMillis();
            cursor = query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursorCols, "_size > " + MIN_FILE_SIZE,
                    null, MediaStore.Audio.Media.DATA);
            MusicLog.d(TAG, "[getFromMediaDB] 1:" + (System.currentTimeMillis() - time) + "ms");
            // A null cursor yields null instead of an empty list, so callers can tell "could not
            // read" from "no songs".
            if (cursor == null) {
                songs = null;
                return songs;
            }
            songs = new ArrayList();
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String pathString = cursor.getString(3);
                boolean insert = true;
                for (int i = 0; excPathList != null && i < excPathList.size(); i++) {
                    String excPath = (String) excPathList.get(i);
                    // Matches only direct children: with excPath "/sdcard/Music",
                    // "/sdcard/Music/a.mp3" is skipped because its last slash is at index 13, the
                    // prefix length, but "/sdcard/Music/x/a.mp3" is kept.
                    if (pathString.startsWith(excPath + "/") && (pathString.lastIndexOf("/") == excPath.length())) {
                        insert = false;
                        break;
                    }
                }
                if (insert) {
                    SongInfo song = new SongInfo(0, 0L);

                    song.setArtist(cursor.getString(0));
                    song.setAlbum(cursor.getString(1));
                    song.setTitle(cursor.getString(2));
                    song.setFilePath(pathString);
                    song.setDateModified(cursor.getInt(4));
                    song.setId(cursor.getLong(5));
                    song.setDuration(cursor.getLong(6));
                    // Rows arrive sorted by path, so comparing with the last added song is enough
                    // to drop repeated paths.
                    if (lastSong == null || !(song.getFilePath().equals(lastSong.getFilePath()))) {
                        songs.add(song);
                        lastSong = song;
                    }
                }
            }

            MusicLog.d(TAG, "[getFromMediaDB] 2:" + (System.currentTimeMillis() - time) + "ms");
        } catch (Exception e) {
            // An exception partway through, such as a null path, stops the scan, but the songs
            // gathered so far are still returned.
            MusicLog.e(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return songs;
    }

    /**
     * Returns null when the context has no resolver or the provider throws
     * UnsupportedOperationException; other exceptions reach the caller.
     */
    public static Cursor query(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Cursor c = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            if (resolver == null) {
                return null;
            }
            c = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (UnsupportedOperationException ex) {
            return null;
        }
        return c;
    }

}
