/*
 * Holds one writable database shared by the whole process, and reopens it through DatabaseHelper
 * whenever it is missing or has been closed.
 */
package com.tencent.miniqqmusic.basic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.miniqqmusic.basic.util.MusicLog;

public class MiniQQMusicDBManager {

    public static final String TAG = "DBManager";

    private static final String DATABASE_FILE = "MiniQQMusic";

    private static SQLiteDatabase mDB = null;

    /**
     * 创建db
     */
    public static synchronized SQLiteDatabase getDB(Context context) {

        if (mDB == null || !mDB.isOpen()) {
            mDB = new DatabaseHelper(context).getWritableDatabase();
            MusicLog.i(TAG, "[DBManager]getDB()");
        }

        return mDB;
    }

    /**
     * After closing, the next getDB call opens a new connection.
     */
    public static void close() {
        if (mDB != null) {
            mDB.close();
            mDB = null;
            MusicLog.i(TAG, "[DBManager]close()");
        }
    }

}
