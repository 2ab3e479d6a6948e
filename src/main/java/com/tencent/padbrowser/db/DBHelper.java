/*
 * Keeps one shared SQLite database whose two tables, bookmarks and downloads, are created together
 * on first open, and tells registered listeners when a table is written. init must run before any
 * call that reaches db(), because until then mOpenHelper is null. Every read and write goes
 * through the writable database. Inserts that succeed, and every delete and update, then call the
 * listeners registered for that table name. Registration and the snapshot taken for notifying
 * share the object lock, but the callbacks run outside it.
 */
package com.tencent.padbrowser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.padbrowser.common.utils.Logger;
import com.tencent.padbrowser.engine.boot.Loader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The browser's one database: "bookmarks" (history, typed-in addresses, quick links) and
 * "downloads". Writers tell the listeners of the table they changed.
 */
public class DBHelper implements Loader {

    private static final String TAG = "DBHelper";

    private static final String DB_NAME = "padbrowser.db";

    /**
     * When this rises, the open helper calls onUpgrade, which passes the database only to
     * SearchKeyDBHelper.upgrade; the two tables below are made only in onCreate.
     */
    private static final int DB_VERSION = 1;

    /**
     * Column order is fixed: the quick link reader takes columns by position (0 _id, 1 title,
     * 2 url, 8 description, 13 snapshot_path, 14 quick_link_index).
     */
    private static final String SQL_CREATE_BOOKMARKS = "CREATE TABLE bookmarks ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, visits INTEGER DEFAULT 0, "
            + "date INTEGER DEFAULT 0, created INTEGER DEFAULT 0, bookmark INTEGER DEFAULT 0, favicon BLOB, "
            + "description TEXT, user_entered INTEGER DEFAULT 0, quick_links INTEGER DEFAULT 0, "
            + "thumbnail BLOB, touch_icon BLOB, snapshot_path TEXT, quick_link_index INTEGER DEFAULT -1);";

    /**
     * Unlike bookmarks, the key column here is named id, not _id.
     */
    private static final String SQL_CREATE_DOWNLOADS = "CREATE TABLE downloads ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, filename TEXT, filefolderpath TEXT, "
            + "status INTEGER DEFAULT 0, totalsize INTEGER DEFAULT 0, downloadsize INTEGER DEFAULT 0, "
            + "donedate INTEGER DEFAULT 0);";

    /**
     * Created eagerly and shared; it holds no database until init is called.
     */
    private static DBHelper sInstance = new DBHelper();

    /**
     * Set once by the first init and never replaced.
     */
    private SQLiteOpenHelper mOpenHelper;

    /**
     * Maps an exact table name to its listeners, each listed once; read and changed only under the
     * object lock.
     */
    private final Map<String, List<DataChangedListener>> mListeners = new HashMap<String, List<DataChangedListener>>();

    public static DBHelper getInstance() {
        return sInstance;
    }

    public synchronized void init(Context context) {
        // Later calls return here, so the first context given is the one kept.
        if (mOpenHelper != null) {
            return;
        }
        // The helper opens lazily: onCreate or onUpgrade runs the first time db() asks for the
        // writable database.
        mOpenHelper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(SQL_CREATE_BOOKMARKS);
                db.execSQL(SQL_CREATE_DOWNLOADS);
                // SearchKeyDBHelper.upgrade gets the database on both the create and the upgrade
                // path.
                SearchKeyDBHelper.upgrade(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                SearchKeyDBHelper.upgrade(db);
            }
        };
    }

    private SQLiteDatabase db() {
        // SQLiteOpenHelper keeps the database open after the first call, so later calls reuse it;
        // reads use this writable handle too.
        return mOpenHelper.getWritableDatabase();
    }

    /**
     * Opens the database on the boot thread, so the first query on the UI thread finds it ready.
     */
    @Override
    public void load() {
        // The returned database is not needed; opening it is the point.
        db();
    }

    public static boolean existTable(SQLiteDatabase db, String table) {
        // The table name is bound as an argument; the result is true when sqlite_master has a
        // matching table row.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[] { table });
        try {
            return c.moveToFirst();
        } finally {
            // Closes the cursor even when moveToFirst throws.
            c.close();
        }
    }

    public boolean exist(String table) {
        return existTable(db(), table);
    }

    public void execSQL(String sql) {
        db().execSQL(sql);
    }

    public Cursor query(String table, String where) {
        // A null column list selects all columns; the where clause is used as written, with no
        // bound arguments.
        return query(table, null, where, null, null);
    }

    public Cursor query(String table, String where, String orderBy) {
        return query(table, null, where, null, orderBy);
    }

    public Cursor query(String table, String[] columns, String where, String[] whereArgs, String orderBy) {
        return db().query(table, columns, where, whereArgs, null, null, orderBy);
    }

    public Cursor query(boolean distinct, String table, String where, String groupBy, String having, String orderBy,
            String limit) {
        // All columns, and no where arguments, so the where text must be complete.
        return db().query(distinct, table, null, where, null, groupBy, having, orderBy, limit);
    }

    /**
     * Returns the new row id, or -1 when the insert failed.
     */
    public int insert(String table, ContentValues values) {
        // SQLiteDatabase.insert returns a long row id, or -1 on failure; it is narrowed to int
        // here.
        int id = (int) db().insert(table, null, values);
        if (id != -1) {
            notifyChanged(table);
        }
        return id;
    }

    public int delete(String table, String where) {
        int n = db().delete(table, where, null);
        // Listeners are told even when no row matched and n is 0.
        notifyChanged(table);
        return n;
    }

    public int update(String table, ContentValues values, String where) {
        return update(table, values, where, null);
    }

    public int update(String table, ContentValues values, String where, String[] whereArgs) {
        int n = db().update(table, values, where, whereArgs);
        // As with delete, listeners are told whatever count comes back.
        notifyChanged(table);
        return n;
    }

    public synchronized void addTableListener(String table, DataChangedListener listener) {
        List<DataChangedListener> list = mListeners.get(table);
        if (list == null) {
            list = new ArrayList<DataChangedListener>();
            mListeners.put(table, list);
        }
        // Adding the same listener twice leaves one entry, by equals.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    private void notifyChanged(String table) {
        List<DataChangedListener> list;
        synchronized (this) {
            List<DataChangedListener> registered = mListeners.get(table);
            if (registered == null) {
                return;
            }
            // The list is copied under the lock so callbacks run without holding it and can
            // register more listeners without disturbing the loop.
            list = new ArrayList<DataChangedListener>(registered);
        }
        for (DataChangedListener l : list) {
            try {
                l.onDataChanged(table);
            } catch (Exception e) {
                // A listener that throws is logged and the rest are still called, on the writer's
                // thread.
                Logger.e(TAG, e);
            }
        }
    }
}
