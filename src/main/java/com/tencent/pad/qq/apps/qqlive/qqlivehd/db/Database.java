/*
 * Wraps the history SQLite database. open creates a HistoryDBHelper on first use and stores the
 * writable connection in db. close, reopen, recreate and getDatabaseVersion all depend on that
 * helper or connection, so open must be called first.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

public class Database
{

	public static final String DATABASE_NAME = "qqlivedatabase";
	public static final String DATABASE_PATH = "/data/com.tencent.qqlive.hd/databases/qqlivedatabse";
	public static final int DATABASE_VERSION = 1;
	private final Context context;
	public SQLiteDatabase db;
	private HistoryDBHelper helper;

	public Database(Context context)
	{
		this.context = context;
	}

	public void close()
	{
		helper.close();
	}

	public int getDatabaseVersion()
	{
		return db.getVersion();
	}

	public Database open()
	{
		if (helper == null)
		{
			helper = new HistoryDBHelper(this, context);
		}
		db = helper.getWritableDatabase();
		return this;
	}

	public void reopen()
	{
		helper.close();
		// Skips the helper and opens the file directly by path in read-write mode (flag 0); a
		// stored version other than 1 drops and rebuilds the history table.
		StringBuilder stringbuilder = (new StringBuilder(String.valueOf(Environment.getDataDirectory()))).append("/data/com.tencent.qqlive.hd/databases/qqlivedatabse");
		db = SQLiteDatabase.openDatabase(stringbuilder.toString(), null, 0);
		if (db.getVersion() != 1)
		{
			helper.onUpgrade(db, db.getVersion(), 1);
		}
	}

	public void recreate()
	{
		// Drops and recreates history_table, so every history row is lost.
		helper.onUpgrade(db, 0, 1);
	}
}
