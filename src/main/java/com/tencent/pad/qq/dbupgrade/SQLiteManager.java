package com.tencent.pad.qq.dbupgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the old "QQ_database" once per process; opening it runs QQDbOpenHelper's create or
 * upgrade.
 */
public class SQLiteManager {
    private static QQDbOpenHelper helper;

    public static synchronized SQLiteDatabase getWritableDatabase(Context context) {
        if (helper == null) {
            helper = new QQDbOpenHelper(context.getApplicationContext());
        }
        return helper.getWritableDatabase();
    }
}
