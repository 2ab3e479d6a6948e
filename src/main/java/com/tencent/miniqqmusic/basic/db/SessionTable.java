/*
 * Stores a session's uid and sid in the session table. Saving updates the row whose id is 1 when
 * the table has any rows and inserts one otherwise, so repeated saves rewrite one record instead
 * of adding rows. Loading copies the uid from the first row into the session object held by
 * SessionManager. DatabaseHelper runs the create SQL here when the database is first built.
 */
package com.tencent.miniqqmusic.basic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.miniqqmusic.basic.session.Session;
import com.tencent.miniqqmusic.basic.session.SessionManager;
import com.tencent.miniqqmusic.basic.util.MusicLog;

/**
 * 存储session的数据
 * 
 */
public class SessionTable extends ATable {

    private final String tag = "SessionTable";

    /**
     * 表名
     */
    public static final String TABLE_NAME = "session";
    /**
     * 表的字段卸载这里
     */
    public static final String KEY_ID = "id";
    public static final String KEY_UID = "uid";
    public static final String KEY_SID = "sid";// 保存session内容
    /**
     * 表创建的SQL
     */
    public static final String TABLE_CREATE = "create table if not exists " + TABLE_NAME + " (" + KEY_ID
            + " INTEGER primary key autoincrement, " + KEY_UID + " TEXT ," + KEY_SID + " TEXT);";

    public SessionTable(Context context) {
        super(context);
    }

    /**
     * Returns the new row id after an insert, the number of updated rows after an update, and -1
     * on failure, so a result of 1 can mean either success case.
     */
    public long saveSession(Session session) {
        long reslong = -1;
        Cursor cur = null;
        SQLiteDatabase db = getDatabase();
        if (db == null)
            return reslong;
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_UID, session.getUid());
            values.put(KEY_SID, session.getSid());
            // Reads the whole table only to learn whether any row exists; this query runs before
            // the transaction begins.
            cur = db.query(TABLE_NAME, null, null, null, null, null, null);
            db.beginTransaction();
            if (cur != null && cur.getCount() > 0) {
                // Touches only the row with id 1, which autoincrement gives to the first row ever
                // inserted.
                reslong = db.update(TABLE_NAME, values, KEY_ID + "=1", null);
            } else {
                reslong = db.insert(TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            MusicLog.e(tag, e);
        } finally {
            if (cur != null) {
                cur.close();
                cur = null;
            }
            db.endTransaction();

        }
        return reslong;
    }

    /**
     * return TABLE_NAME
     */
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * 取得session
     */
    public Session getSession() {
        SQLiteDatabase db = getDatabase();
        // The shared session object is changed in place and returned, so the caller and
        // SessionManager see the same instance, even when the database is unavailable.
        Session session = SessionManager.getInstance().session;
        if (db == null)
            return session;
        try {
            Cursor cur = db.query(TABLE_NAME, new String[] { KEY_UID, KEY_SID }, null, null, null, null, null);
            if (cur != null) {
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    int idx = cur.getColumnIndexOrThrow(KEY_UID);
                    // Only the uid is restored; the sid column is queried but not copied into the
                    // session.
                    session.setUid(cur.getString(idx));
                }
                cur.close();
                cur = null;
            }
        } catch (Exception e) {
            MusicLog.e(tag, e);
        }
        return session;
    }

}
