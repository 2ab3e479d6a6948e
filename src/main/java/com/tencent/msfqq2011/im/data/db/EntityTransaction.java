package com.tencent.msfqq2011.im.data.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * begin ... commit ... end: without commit, end rolls the changes back.
 */
public class EntityTransaction
{
  private SQLiteDatabase db;

  EntityTransaction(SQLiteDatabase db)
  {
    this.db = db;
  }

  public void begin()
  {
    this.db.beginTransaction();
  }

  public void commit()
  {
    this.db.setTransactionSuccessful();
  }

  public void end()
  {
    if (this.db.inTransaction())
      this.db.endTransaction();
  }
}
