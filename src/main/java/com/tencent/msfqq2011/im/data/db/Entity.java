package com.tencent.msfqq2011.im.data.db;

/**
 * A row of the account database. Its public instance fields are the columns of its table (named
 * like the fields); the row id is the column _id. The table is named after the class unless the
 * entity names another.
 */
public abstract class Entity extends ParcelableObject
{
  long _id = -1L;

  public long getId()
  {
    return this._id;
  }

  public void setId(long _id)
  {
    this._id = _id;
  }

  public String getTableName()
  {
    return getClass().getSimpleName();
  }

  /**
   * The columns that identify a row: its table keeps one row per their values, and persistOrReplace
   * looks the row up by them; none by default.
   */
  protected String[] getUniqueColumns()
  {
    return null;
  }
}
