/*
 * Opens the app's SQLite database under a fixed name at version 26 and owns its schema: three
 * download and statistics tables plus the key-value table that PerferenceDB creates. A new
 * database gets all four tables. Any version change goes through rebuildDatabase, which drops and
 * recreates the three local tables, deletes the cache file and starts a CacheCleanThread.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.CacheCtrl;

public class DBHelper extends SQLiteOpenHelper
{
  private static final String DOWNLOAD_FILES = "create table if not exists DOWNLOAD_FILES(ID INTEGER PRIMARY KEY,URL VARCHAR UNIQUE,PATH VARCHAR,STATE INTEGER,DATETIME DATETIME ,PRODUCTID INTEGER ,SOFTID INTEGER , FILEID INTEGER , PACKAGENAME TEXT,APPNAME TEXT , ICONURL TEXT , DLSIZE INTEGER , TOTALSIZE INTEGER, VERSIONCODE INTEGER, STATPAGENO INTEGER,PAGENOPATH TEXT , LOCATIONID TEXT , ORDERID INTEGER , NUSEDTIME INTEGER , NMAXSPEED INTEGER , NAVGSPEED INTEGER , NDOWNTYPE INTEGER , NSTARTTIME DATETIME , NENDTIME DATETIME, SIGNMD5 TEXT,SOFTWARE_VERSION TEXT);";
  private static final String DOWNSOFT_STAT = "create table if not exists DOWNSOFT_STAT(id INTEGER PRIMARY KEY AUTOINCREMENT, nProductId INTEGER, nSoftId INTEGER, nFileId INTEGER, nSuccess INTEGER, nDownSize INTEGER, nUsedTime INTEGER, nMaxSpeed INTEGER, nAvgSpeed INTEGER, nRetryTimes INTEGER, nDownType INTEGER, networkType INTEGER, nStarttime TEXT, nEndtime TEXT);";
  public static final int DB_VERSION = 26;
  private static final String PAGENO_STAT = "create table if not exists PAGENO_STAT(id INTEGER PRIMARY KEY AUTOINCREMENT, pageID INTEGER, count INTEGER,positionID INTEGER, forwardElementType INTEGER, forwardElementId INTEGER, networkType INTEGER);";
  private static final int SUB_DB_VER = 26;

  public DBHelper(Context context)
  {
    super(context, "com.tencent.qqappmarketpad", null, DB_VERSION);
  }

  /**
   * Any exception quietly ends the remaining statements, so a failed CREATE leaves the tables
   * after it missing. The page size is set first because SQLite applies it only before the
   * database holds content.
   */
  private void createTables(SQLiteDatabase db)
  {
    try
    {
      db.setPageSize(8192L);
      db.execSQL(DOWNLOAD_FILES);
      db.execSQL(DOWNSOFT_STAT);
      db.execSQL(PAGENO_STAT);
      PerferenceDB.createTable(db);
      return;
    }
    catch (Exception e)
    {
    }
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    createTables(db);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    rebuildDatabase(db);
  }

  public void rebuildDatabase(SQLiteDatabase db)
  {
    try
    {
      db.execSQL("drop table if exists DOWNLOAD_FILES;");
      db.execSQL("drop table if exists DOWNSOFT_STAT;");
      // DATA_INFO is not dropped, and createTables recreates it with IF NOT EXISTS, so stored
      // preferences survive a rebuild.
      db.execSQL("drop table if exists PAGENO_STAT;");
      CacheCtrl.deleteCacheFile();
    }
    catch (Exception e)
    {
    }
    createTables(db);
    new CacheCleanThread(this).start();
  }
}
