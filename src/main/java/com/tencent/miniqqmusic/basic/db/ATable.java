/*
 * Base class for tables in the shared app database: subclasses supply only the table name, and the
 * helpers here build SQL from it. Every database call goes through the static connection kept by
 * MiniQQMusicDBManager, opened from the application context of the held context.
 */
package com.tencent.miniqqmusic.basic.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.miniqqmusic.basic.util.MusicLog;

/**
 * DBtable的基类
 *
 */
public abstract class ATable {
    private Context context;

    public ATable(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ContentResolver getContentResolver() {
        return context == null ? null : context.getContentResolver();
    }

    /**
     * Calls getApplicationContext directly on the held context, so a null context throws here
     * instead of giving a null database; the null checks in callers cover only a null result from
     * getDB.
     */
    public SQLiteDatabase getDatabase() {
        return MiniQQMusicDBManager.getDB(context.getApplicationContext());
    }

    /**
     * 根据Table 的 name 得到Table的名字
     */
    public abstract String getTableName();

    /**
     * 删除这张表
     */
    public void dropTable() {
        // Any failure, including a missing context, is swallowed silently, so callers cannot tell
        // whether the drop happened.
        try {
            SQLiteDatabase db = getDatabase();
            if (db == null)
                return;
            String sql = "DROP TABLE IF EXISTS " + getTableName();
            db.execSQL(sql);
        } catch (Exception e) {

        }
    }

    /**
     * 得到这张表内数据数量
     */
    public int getCount() {
        // Gives -1 when there is no database, the query fails or no row comes back, so a failure
        // is told apart from an empty table's 0.
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getDatabase();
            if (db == null)
                return -1;
            String sql = "select count(*) from " + getTableName();
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            MusicLog.e("ATable", e);
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        return -1;
    }

}
