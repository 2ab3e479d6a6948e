/*
 * Owns the database file Qzone.Db through one lazily built helper and hands its connection to the
 * fourteen table DAO singletons. getInstance opens the database once and keeps it in the static
 * mDb. openTables then binds each DAO to mDb and creates any missing tables, guarded by fCreate
 * until close resets it. A version change drops and recreates every table, discarding cached rows,
 * and deleteByUin clears one account's data table by table.
 */
package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper
{
  static final String DATABASE_NAME = "Qzone.Db";
  static final int DATABASE_VERSION = 3;
  /**
   * Context passed to each DAO's setDatabase. It is set only in getInstance when the database is
   * opened, and it must be non-null because BaseDAO.setDatabase ignores calls with a null context.
   */
  private static Context mC;
  /**
   * The one connection shared by all DAOs; null until getInstance opens it, and null again after
   * close.
   */
  public static SQLiteDatabase mDb = null;
  private static DataBase instance = null;
  /**
   * True once openTables has bound every DAO and created every table, so later calls do nothing
   * until close clears it.
   */
  private boolean fCreate = false;

  private DataBase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
  {
    super(context, name, factory, version);
  }

  /**
   * The helper is built only once, but the database is reopened whenever mDb is null, for example
   * after close. mC is stored before getWritableDatabase because that call may run onUpgrade,
   * which binds the DAOs with mC.
   */
  public static synchronized DataBase getInstance(Context context)
  {
    if (instance == null)
    {
      instance = new DataBase(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    if (mDb == null)
    {
      mC = context;
      mDb = instance.getWritableDatabase();
    }
    return instance;
  }

  /**
   * Clearing fCreate makes the next openTables rebind and recreate the tables. Nulling mDb makes
   * the next getInstance open a fresh connection. DAOs keep their old db reference until they are
   * rebound.
   */
  public void close()
  {
    this.fCreate = false;
    try
    {
      if (mDb != null)
      {
        mDb.close();
        mDb = null;
      }
      return;
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /** Binds the DAOs to the database and creates their tables. */
  public void open()
  {
    openTables();
  }

  /** Drops the cached data of the account. */
  public void deleteUserData(long uin)
  {
    deleteByUin(uin);
  }

  public void deleteByUin(long uin)
  {
    // close afterwards only if the tables were not open before this call
    boolean wasOpen = this.fCreate;
    openTables();
    // The portrait table is dropped whole rather than filtered by uin, and is created again at once
    // because openTables skips creation while fCreate stays set.
    ProtraitUrlDAO.getInstance().dropTable();
    ProtraitUrlDAO.getInstance().createTable();
    // Each remaining table is cleared through its own DAO's delete keyed by the uin.
    FeedDataDAO.getInstance().deleteByUin(uin);
    ProfileDataDAO.getInstance().deleteByUin(uin);
    MoodDataDAO.getInstance().deleteByUin(uin);
    MessageDataDAO.getInstance().deleteByUin(uin);
    BlogDataDAO.getInstance().deleteByUin(uin);
    VisitorDataDao.getInstance().deleteByUser(uin);
    GiftDataDao.getInstance().deleteByUser(uin);
    AppListDataDao.getInstance().deleteByUin(uin);
    AlbumDataDAO.getInstance().deleteByUin(uin);
    PhotoDataDAO.getInstance().deleteByUin(uin);
    MoodCmtDataDAO.getInstance().deleteByUin(uin);
    FriendDataDAO.getInstance().deleteByUin(uin);
    StatusDataDAO.getInstance().deleteByUin(uin);
    if (!wasOpen)
      close();
  }

  protected void finalize()
    throws Throwable
  {
    close();
    super.finalize();
  }

  /**
   * Nothing is created here; tables come from openTables after the database is open, so a fresh
   * file starts with no tables.
   */
  public void onCreate(SQLiteDatabase db)
  {
  }

  public void onMessage(String message)
  {
  }

  /**
   * Runs inside getWritableDatabase when the stored version differs from DATABASE_VERSION. For
   * example, a file at version 2 opened with version 3 has all its tables dropped and recreated,
   * losing its cached rows.
   */
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    if (oldVersion != newVersion)
    {
      // mDb is still null at this point, because getInstance assigns it only after
      // getWritableDatabase returns. The connection being upgraded is therefore adopted so
      // setDatabases can hand it to the DAOs.
      if (mDb == null)
        mDb = db;
      setDatabases();
      recreateTables();
    }
  }

  /**
   * Binding must come before creation because each createTable uses its DAO's db field. An
   * exception is logged and stops the sequence before fCreate is set, so the next call retries
   * from the first DAO.
   */
  public void openTables()
  {
    try
    {
      if (!this.fCreate)
      {
        ProtraitUrlDAO.getInstance().setDatabase(mC, mDb);
        FeedDataDAO.getInstance().setDatabase(mC, mDb);
        ProfileDataDAO.getInstance().setDatabase(mC, mDb);
        MoodDataDAO.getInstance().setDatabase(mC, mDb);
        MessageDataDAO.getInstance().setDatabase(mC, mDb);
        BlogDataDAO.getInstance().setDatabase(mC, mDb);
        VisitorDataDao.getInstance().setDatabase(mC, mDb);
        GiftDataDao.getInstance().setDatabase(mC, mDb);
        AppListDataDao.getInstance().setDatabase(mC, mDb);
        AlbumDataDAO.getInstance().setDatabase(mC, mDb);
        PhotoDataDAO.getInstance().setDatabase(mC, mDb);
        MoodCmtDataDAO.getInstance().setDatabase(mC, mDb);
        FriendDataDAO.getInstance().setDatabase(mC, mDb);
        StatusDataDAO.getInstance().setDatabase(mC, mDb);
        ProtraitUrlDAO.getInstance().createTable();
        FeedDataDAO.getInstance().createTable();
        ProfileDataDAO.getInstance().createTable();
        MoodDataDAO.getInstance().createTable();
        MessageDataDAO.getInstance().createTable();
        BlogDataDAO.getInstance().createTable();
        VisitorDataDao.getInstance().createTable();
        AlbumDataDAO.getInstance().createTable();
        GiftDataDao.getInstance().createTable();
        AppListDataDao.getInstance().createTable();
        PhotoDataDAO.getInstance().createTable();
        MoodCmtDataDAO.getInstance().createTable();
        FriendDataDAO.getInstance().createTable();
        StatusDataDAO.getInstance().createTable();
        this.fCreate = true;
      }
      return;
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Expects the DAOs to be bound already, which onUpgrade ensures by calling setDatabases first.
   * An exception is logged and ends the sequence, so the drop or create steps after the failing
   * one do not run.
   */
  public void recreateTables()
  {
    try
    {
      ProtraitUrlDAO.getInstance().dropTable();
      FeedDataDAO.getInstance().dropTable();
      ProfileDataDAO.getInstance().dropTable();
      MoodDataDAO.getInstance().dropTable();
      MessageDataDAO.getInstance().dropTable();
      BlogDataDAO.getInstance().dropTable();
      VisitorDataDao.getInstance().dropTable();
      GiftDataDao.getInstance().dropTable();
      AppListDataDao.getInstance().dropTable();
      AlbumDataDAO.getInstance().dropTable();
      PhotoDataDAO.getInstance().dropTable();
      MoodCmtDataDAO.getInstance().dropTable();
      FriendDataDAO.getInstance().dropTable();
      StatusDataDAO.getInstance().dropTable();
      ProtraitUrlDAO.getInstance().createTable();
      FeedDataDAO.getInstance().createTable();
      ProfileDataDAO.getInstance().createTable();
      MoodDataDAO.getInstance().createTable();
      MessageDataDAO.getInstance().createTable();
      BlogDataDAO.getInstance().createTable();
      VisitorDataDao.getInstance().createTable();
      GiftDataDao.getInstance().createTable();
      AppListDataDao.getInstance().createTable();
      PhotoDataDAO.getInstance().createTable();
      AlbumDataDAO.getInstance().createTable();
      PhotoDataDAO.getInstance().createTable();
      MoodCmtDataDAO.getInstance().createTable();
      FriendDataDAO.getInstance().createTable();
      StatusDataDAO.getInstance().createTable();
      return;
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void reset()
  {
  }

  /**
   * Rebinds every DAO to the current mDb without creating tables or touching fCreate, so
   * openTables will still run its full sequence later.
   */
  public void setDatabases()
  {
    try
    {
      ProtraitUrlDAO.getInstance().setDatabase(mC, mDb);
      FeedDataDAO.getInstance().setDatabase(mC, mDb);
      ProfileDataDAO.getInstance().setDatabase(mC, mDb);
      MoodDataDAO.getInstance().setDatabase(mC, mDb);
      MessageDataDAO.getInstance().setDatabase(mC, mDb);
      BlogDataDAO.getInstance().setDatabase(mC, mDb);
      VisitorDataDao.getInstance().setDatabase(mC, mDb);
      GiftDataDao.getInstance().setDatabase(mC, mDb);
      AppListDataDao.getInstance().setDatabase(mC, mDb);
      VisitorDataDao.getInstance().setDatabase(mC, mDb);
      AlbumDataDAO.getInstance().setDatabase(mC, mDb);
      PhotoDataDAO.getInstance().setDatabase(mC, mDb);
      MoodCmtDataDAO.getInstance().setDatabase(mC, mDb);
      FriendDataDAO.getInstance().setDatabase(mC, mDb);
      StatusDataDAO.getInstance().setDatabase(mC, mDb);
      return;
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
