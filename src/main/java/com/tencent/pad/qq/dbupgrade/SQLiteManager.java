package com.tencent.pad.qq.dbupgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the old "QQ_database" once per process; opening it runs QQDbOpenHelper's create or
 * upgrade.
 */
public class SQLiteManager {
    private static QQDbOpenHelper helper;
    private static Context helperContext;

    /** A new application (a test's, say) gets a helper of its own. */
    public static synchronized SQLiteDatabase getWritableDatabase(Context context) {
        Context app = context.getApplicationContext();
        if (helper == null || helperContext != app) {
            helper = new QQDbOpenHelper(app);
            helperContext = app;
        }
        return helper.getWritableDatabase();
    }
}
