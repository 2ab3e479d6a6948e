/*
 * Abstract base for the data-access objects: each holds a Context and the SQLiteDatabase it writes
 * to. The database is taken from the shared DataBase singleton at construction or handed in later
 * through setDatabase. Subclasses supply the record methods, and the rest are no-op defaults.
 */
package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public abstract class BaseDAO
{
  public Context context = null;
  public SQLiteDatabase db = null;

  /**
   * A null context skips opening the database, leaving db null until setDatabase binds one.
   */
  BaseDAO(Context context)
  {
    if (context == null)
      return;
    this.context = context;
    DataBase.getInstance(context);
    this.db = DataBase.mDb;
  }

  protected abstract void delete(BaseData data);

  public abstract BaseData findById(long id);

  protected abstract void insert(BaseData data);

  public abstract void modify(BaseData data);

  public abstract ArrayList query(String selection, String[] selectionArgs);

  public void reset()
  {
  }

  /**
   * With a null context nothing changes, not even db.
   */
  public void setDatabase(Context context, SQLiteDatabase db)
  {
    if (context == null)
      return;
    this.context = context;
    this.db = db;
  }

  public void update(BaseData data)
  {
  }

  public void addAll(ArrayList list)
  {
  }

  public boolean hasTable(String name)
  {
    return false;
  }
}
