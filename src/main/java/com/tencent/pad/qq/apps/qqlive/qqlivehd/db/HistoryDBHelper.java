/*
 * SQLiteOpenHelper for the history database at version 1. onCreate builds history_table, and
 * onUpgrade discards and rebuilds it; Database also calls onUpgrade directly to wipe the table or
 * to handle a version mismatch.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class  HistoryDBHelper extends SQLiteOpenHelper
{

	final Database database;

	HistoryDBHelper(Database database, Context context)
	{
		super(context, "qqlivedatabase", null, 1);
		this.database = database;
	}

	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table history_table(_ID INTEGER PRIMARY KEY autoincrement,watcheruin INTEGER DEFAULT 0, videoid text, videotitle text, episode_id text, episodetitle text, imageurl text, playtime text, watchedtime INTEGER DEFAULT 0);");
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS history_table");
		// The version is set to 1 whatever newVersion is passed.
		db.setVersion(1);
		onCreate(db);
	}
}
