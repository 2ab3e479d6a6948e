package com.tencent.qqmarket.hd.plugin.core.logic.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Key-value store in the DATA_INFO table; each key holds separate text, integer and blob columns.
 */
public class PerferenceDB
{
  /**
   * INTEGER_VALUE has no declared type, so SQLite stores values with whatever affinity they arrive
   * with.
   */
  private static final String DATA_INFO = "create table if not exists DATA_INFO(KEY_NAME TEXT PRIMARY KEY, TEXT_VALUE TEXT, INTEGER_VALUE, BYTE_ARRAY BLOB);";
  public static final String TABLE_NAME = "DATA_INFO";

  public static void createTable(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("create table if not exists DATA_INFO(KEY_NAME TEXT PRIMARY KEY, TEXT_VALUE TEXT, INTEGER_VALUE, BYTE_ARRAY BLOB);");
  }

  public static void delTable(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("drop table if exists DATA_INFO;");
  }

  /**
   * Returns null when the key is missing, and also when the row exists but only text or integer
   * was stored.
   */
  public static byte[] getBytes(String paramString)
  {
    Cursor localCursor = SqlAdapter.getInstance().getDatabase().query("DATA_INFO", new String[] { "KEY_NAME", "BYTE_ARRAY" }, "KEY_NAME=?", new String[] { paramString }, null, null, null);
    byte[] arrayOfByte = null;
    if (localCursor.moveToFirst())
      arrayOfByte = localCursor.getBlob(1);
    localCursor.close();
    return arrayOfByte;
  }

  /**
   * Falls back to the default only when no row exists; a row stored by setString or setBytes
   * returns 0 because its INTEGER_VALUE is NULL.
   */
  public static int getInt(String paramString, int paramInt)
  {
    Cursor localCursor = SqlAdapter.getInstance().getDatabase().query("DATA_INFO", new String[] { "KEY_NAME", "INTEGER_VALUE" }, "KEY_NAME=?", new String[] { paramString }, null, null, null);
    int i = paramInt;
    if (localCursor.moveToFirst())
      i = localCursor.getInt(1);
    localCursor.close();
    return i;
  }

  /**
   * As with getInt, a row holding only an integer or blob yields null, not the default.
   */
  public static String getString(String paramString1, String paramString2)
  {
    Cursor localCursor = SqlAdapter.getInstance().getDatabase().query("DATA_INFO", new String[] { "KEY_NAME", "TEXT_VALUE" }, "KEY_NAME=?", new String[] { paramString1 }, null, null, null);
    String str = paramString2;
    if (localCursor.moveToFirst())
      str = localCursor.getString(1);
    localCursor.close();
    return str;
  }

  /**
   * Writes only BYTE_ARRAY, so other columns of an existing row keep their values. Returns false
   * only when an exception is thrown; a failed insert that returns -1 still reports true.
   */
  public static boolean setBytes(SQLiteDatabase paramSQLiteDatabase, String paramString, byte[] paramArrayOfByte)
  {
    boolean bool = true;
    try
    {
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("KEY_NAME", paramString);
      localContentValues.put("BYTE_ARRAY", paramArrayOfByte);
      // insert only when no existing row was updated
      if (paramSQLiteDatabase.update("DATA_INFO", localContentValues, "KEY_NAME=?", new String[] { paramString }) == 0)
        paramSQLiteDatabase.insert("DATA_INFO", null, localContentValues);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      bool = false;
    }
    return bool;
  }

  public static boolean setBytes(String paramString, byte[] paramArrayOfByte)
  {
    return setBytes(SqlAdapter.getInstance().getDatabase(), paramString, paramArrayOfByte);
  }

  /**
   * Upsert of INTEGER_VALUE; same update-then-insert rule and return value as setBytes.
   */
  public static boolean setInt(SQLiteDatabase paramSQLiteDatabase, String paramString, int paramInt)
  {
    boolean bool = true;
    try
    {
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("KEY_NAME", paramString);
      localContentValues.put("INTEGER_VALUE", Integer.valueOf(paramInt));
      // Update first so that a key already present keeps a single row under the KEY_NAME primary
      // key.
      if (paramSQLiteDatabase.update("DATA_INFO", localContentValues, "KEY_NAME=?", new String[] { paramString }) == 0)
        paramSQLiteDatabase.insert("DATA_INFO", null, localContentValues);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      bool = false;
    }
    return bool;
  }

  public static boolean setInt(String paramString, int paramInt)
  {
    return setInt(SqlAdapter.getInstance().getDatabase(), paramString, paramInt);
  }

  /**
   * Upsert of TEXT_VALUE; a null value stores NULL, and getString then returns null, not the
   * default.
   */
  public static boolean setString(SQLiteDatabase paramSQLiteDatabase, String paramString1, String paramString2)
  {
    boolean bool = true;
    try
    {
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("KEY_NAME", paramString1);
      localContentValues.put("TEXT_VALUE", paramString2);
      if (paramSQLiteDatabase.update("DATA_INFO", localContentValues, "KEY_NAME=?", new String[] { paramString1 }) == 0)
        paramSQLiteDatabase.insert("DATA_INFO", null, localContentValues);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      bool = false;
    }
    return bool;
  }

  public static boolean setString(String paramString1, String paramString2)
  {
    return setString(SqlAdapter.getInstance().getDatabase(), paramString1, paramString2);
  }
}
