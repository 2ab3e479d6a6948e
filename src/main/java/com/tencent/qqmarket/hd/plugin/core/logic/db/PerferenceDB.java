/*
 * Stores single values by key in the DATA_INFO table, one row per KEY_NAME, with separate columns
 * for text, integer and blob values. Each setter upserts: it updates the key's row and inserts
 * only when the update touched no row. It then reports success as a boolean instead of throwing.
 * The setters that take a database can run on a handle that is still being set up, while getters
 * and the two-argument setters use the shared SqlAdapter database.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PerferenceDB
{
  private static final String DATA_INFO = "create table if not exists DATA_INFO(KEY_NAME TEXT PRIMARY KEY, TEXT_VALUE TEXT, INTEGER_VALUE, BYTE_ARRAY BLOB);";
  public static final String TABLE_NAME = "DATA_INFO";

  public static void createTable(SQLiteDatabase db)
  {
    db.execSQL(DATA_INFO);
  }

  public static void delTable(SQLiteDatabase db)
  {
    db.execSQL("drop table if exists DATA_INFO;");
  }

  /**
   * Returns null when the key has no row. The value is read from column 1 because column 0 of the
   * projection is the key itself.
   */
  public static byte[] getBytes(String key)
  {
    Cursor cursor = SqlAdapter.getInstance().getDatabase().query(TABLE_NAME, new String[] { "KEY_NAME", "BYTE_ARRAY" }, "KEY_NAME=?", new String[] { key }, null, null, null);
    byte[] arrayOfByte = null;
    if (cursor.moveToFirst())
      arrayOfByte = cursor.getBlob(1);
    cursor.close();
    return arrayOfByte;
  }

  /**
   * The default applies only when no row exists. A key written only through setString or setBytes
   * still has a row, so its INTEGER_VALUE column is read instead of the default.
   */
  public static int getInt(String key, int defaultValue)
  {
    Cursor cursor = SqlAdapter.getInstance().getDatabase().query(TABLE_NAME, new String[] { "KEY_NAME", "INTEGER_VALUE" }, "KEY_NAME=?", new String[] { key }, null, null, null);
    int i = defaultValue;
    if (cursor.moveToFirst())
      i = cursor.getInt(1);
    cursor.close();
    return i;
  }

  public static String getString(String key, String defaultValue)
  {
    Cursor cursor = SqlAdapter.getInstance().getDatabase().query(TABLE_NAME, new String[] { "KEY_NAME", "TEXT_VALUE" }, "KEY_NAME=?", new String[] { key }, null, null, null);
    String str = defaultValue;
    if (cursor.moveToFirst())
      str = cursor.getString(1);
    cursor.close();
    return str;
  }

  /**
   * An update changes only KEY_NAME and BYTE_ARRAY, so text or integer values already stored under
   * the key are kept. An insert leaves those columns null.
   */
  public static boolean setBytes(SQLiteDatabase db, String key, byte[] value)
  {
    boolean bool = true;
    try
    {
      ContentValues values = new ContentValues();
      values.put("KEY_NAME", key);
      values.put("BYTE_ARRAY", value);
      // insert only when no existing row was updated
      if (db.update(TABLE_NAME, values, "KEY_NAME=?", new String[] { key }) == 0)
        db.insert(TABLE_NAME, null, values);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      bool = false;
    }
    return bool;
  }

  public static boolean setBytes(String key, byte[] value)
  {
    return setBytes(SqlAdapter.getInstance().getDatabase(), key, value);
  }

  /**
   * For example, setInt(k, 5) on a new key inserts a row, and a later setInt(k, 7) updates that
   * row. getInt(k, 0) then returns 7, and the key still has exactly one row.
   */
  public static boolean setInt(SQLiteDatabase db, String key, int value)
  {
    boolean bool = true;
    try
    {
      ContentValues values = new ContentValues();
      values.put("KEY_NAME", key);
      values.put("INTEGER_VALUE", Integer.valueOf(value));
      if (db.update(TABLE_NAME, values, "KEY_NAME=?", new String[] { key }) == 0)
        db.insert(TABLE_NAME, null, values);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      bool = false;
    }
    return bool;
  }

  public static boolean setInt(String key, int value)
  {
    return setInt(SqlAdapter.getInstance().getDatabase(), key, value);
  }

  public static boolean setString(SQLiteDatabase db, String key, String value)
  {
    boolean bool = true;
    try
    {
      ContentValues values = new ContentValues();
      values.put("KEY_NAME", key);
      values.put("TEXT_VALUE", value);
      if (db.update(TABLE_NAME, values, "KEY_NAME=?", new String[] { key }) == 0)
        db.insert(TABLE_NAME, null, values);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      bool = false;
    }
    return bool;
  }

  public static boolean setString(String key, String value)
  {
    return setString(SqlAdapter.getInstance().getDatabase(), key, value);
  }
}
