/*
 * Opens the database file named MiniQQMusic at the version from MiniQQMusicConfig, and builds the
 * session table from SessionTable's SQL when the file is first created.
 */
package com.tencent.miniqqmusic.basic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.miniqqmusic.basic.controller.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.util.MusicLog;

class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * 创建数据库辅助类
	 */
	DatabaseHelper(Context context) {
		super(context, "MiniQQMusic", null, MiniQQMusicConfig
				.getDBVersion());
	}

	/**
	 * 创建session表
	 */
	private void createSessionTable(SQLiteDatabase db) {
		MusicLog.i(MiniQQMusicDBManager.TAG,
				"[DatabaseHelper]CreateDB :" + SessionTable.TABLE_CREATE);
		db.execSQL(SessionTable.TABLE_CREATE);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		this.createSessionTable(db);
	}

	/**
	 * Empty body: raising the configured version leaves an existing database with its old tables
	 * unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
