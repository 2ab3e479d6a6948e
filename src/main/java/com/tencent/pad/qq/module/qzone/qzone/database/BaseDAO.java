package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Base for the table DAOs; db and context stay null until a non-null context reaches the
 * constructor or setDatabase.
 */
public abstract class BaseDAO
{
  public Context context = null;
  public SQLiteDatabase db = null;

  /**
   * A null context leaves db unset; the singleton DAOs are built this way and get their handle
   * later through setDatabase.
   */
  BaseDAO(Context paramContext)
  {
    if (paramContext == null)
      return;
    this.context = paramContext;
    DataBase.getInstance(paramContext);
    // Reads the shared handle that getInstance just opened, so every DAO made here uses one
    // connection.
    this.db = DataBase.mDb;
  }

  protected abstract void delete(BaseData paramBaseData);

  public abstract BaseData findById(long paramLong);

  protected abstract void insert(BaseData paramBaseData);

  public abstract void modify(BaseData paramBaseData);

  public abstract ArrayList query(String paramString, String[] paramArrayOfString);

  public void reset()
  {
  }

  public void setDatabase(Context paramContext, SQLiteDatabase paramSQLiteDatabase)
  {
    // A null context is ignored entirely, so the handle is not replaced either.
    if (paramContext == null)
      return;
    this.context = paramContext;
    this.db = paramSQLiteDatabase;
  }

  public void update(BaseData paramBaseData)
  {
  }

  public void addAll(ArrayList ArrayList)
  {
  }

  public boolean hasTable(String paramString)
  {
    return false;
  }
}
