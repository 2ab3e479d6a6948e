package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend rows keyed by the friend uin, the owner uin and the type; a single process-wide instance
 * is reached through getInstance.
 */
public class FriendDataDAO extends BaseDAO
{
  static final String TABLE_NAME = "tbl_Friend";
  static FriendDataDAO mThis = null;
  protected Context daoContext = null;
  private String idColumn = "friend_id";
  private String index1Column = "friend_index_1";
  private String index2Column = "friend_index_2";
  private String name1Column = "friend_name_1";
  private String name2Column = "friend_name_2";
  private String ownerUinColumn = "friend_ownerUin";
  private String typeColumn = "friend_type";
  private String uinColumn = "friend_uin";

  public FriendDataDAO(Context paramContext)
  {
    super(paramContext);
  }

  /**
   * Built with a null context, so db stays null until DataBase binds it through setDatabase.
   */
  public static synchronized FriendDataDAO getInstance()
  {
    if (mThis == null)
    {
      FriendDataDAO localFriendDataDAO = new FriendDataDAO(null);
      mThis = localFriendDataDAO;
    }
    return mThis;
  }

  public boolean check(BaseData paramBaseData)
  {
    return false;
  }

  protected void delete(BaseData paramBaseData)
  {
  }

  /**
   * Any failure rolls back because setTransactionSuccessful is skipped; the error is only printed.
   */
  public void deleteByType(int paramInt)
  {
    try
    {
      this.db.beginTransaction();
      this.db.delete("tbl_Friend", this.typeColumn + "=?", new String[] { String.valueOf(paramInt) });
      this.db.setTransactionSuccessful();
      return;
    }
    catch (SQLException localSQLException)
    {
      localSQLException.printStackTrace();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      this.db.endTransaction();
    }
  }

  /**
   * Matches the friend uin column, not the owner; the value is compared as text.
   */
  public void deleteByUin(long paramLong)
  {
    String str = String.valueOf(paramLong);
    try
    {
      this.db.beginTransaction();
      this.db.delete("tbl_Friend", this.uinColumn + "=?", new String[] { str });
      this.db.setTransactionSuccessful();
      return;
    }
    catch (SQLException localSQLException)
    {
      localSQLException.printStackTrace();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      this.db.endTransaction();
    }
  }

  public void dropTable()
  {
    if (this.db == null)
      return;
    this.db.execSQL("DROP TABLE IF EXISTS tbl_Friend");
  }

  public BaseData findById(long paramLong)
  {
    return null;
  }

  /**
   * Callers must pass FriendData. Field a is not written; the INTEGER PRIMARY KEY id is assigned
   * by SQLite.
   */
  protected void insert(BaseData paramBaseData)
  {
    if (this.db == null)
      return;
    FriendData localFriendData = (FriendData)paramBaseData;
    ContentValues localContentValues = new ContentValues();
    localContentValues.put(this.uinColumn, localFriendData.ownerUin);
    localContentValues.put(this.ownerUinColumn, localFriendData.dataKey);
    localContentValues.put(this.typeColumn, Integer.valueOf(localFriendData.type));
    localContentValues.put(this.index1Column, localFriendData.itemId);
    localContentValues.put(this.index2Column, localFriendData.groupId);
    localContentValues.put(this.name1Column, localFriendData.name);
    localContentValues.put(this.name2Column, localFriendData.remark);
    // insert returns -1 on failure, so l is 0 on failure and the new row id plus one on success.
    long l = 1L + this.db.insert("tbl_Friend", null, localContentValues);
  }

  public void modify(BaseData paramBaseData)
  {
  }

  public ArrayList query(String paramString, String[] paramArrayOfString)
  {
    return null;
  }

  /**
   * Arguments are the friend uin, the owner uin and the type. Cursor indexes 0 to 7 follow the
   * column order in createTable.
   */
  public List queryFriends(String paramString1, String paramString2, int paramInt)
  {
    Cursor localCursor = null;
    List localList = new ArrayList();
    try
    {
      // The read runs inside a transaction; the finally block always ends it.
      this.db.beginTransaction();
      String str = "SELECT * FROM tbl_Friend WHERE " + this.uinColumn + " = ? AND " + this.ownerUinColumn + " = ? AND " + this.typeColumn + " = ?";
      localCursor = this.db.rawQuery(str, new String[] { paramString1, paramString2, String.valueOf(paramInt) });
      if (localCursor != null)
      {
        int i = localCursor.getCount();
        if (i > 0)
        {
          localCursor.moveToFirst();
          for (int j = 0; j < i; j++)
          {
            FriendData localFriendData = new FriendData();
            localFriendData.id = localCursor.getInt(0);
            localFriendData.ownerUin = localCursor.getString(1);
            localFriendData.dataKey = localCursor.getString(2);
            localFriendData.type = localCursor.getInt(3);
            localFriendData.itemId = localCursor.getString(4);
            localFriendData.groupId = localCursor.getString(5);
            localFriendData.name = localCursor.getString(6);
            localFriendData.remark = localCursor.getString(7);
            localList.add(localFriendData);
            // Stops early if the cursor holds fewer rows than getCount reported.
            if (!localCursor.moveToNext())
              break;
          }
        }
      }
      if (localCursor != null)
      {
        localCursor.close();
        localCursor = null;
      }
      this.db.setTransactionSuccessful();
    }
    catch (SQLException localSQLException)
    {
      localSQLException.printStackTrace();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      // Closes the cursor only if the try block failed before its own close.
      if (localCursor != null)
        localCursor.close();
      this.db.endTransaction();
      // whatever was read so far is returned, even on failure
      return localList;
    }
  }

  public void update(BaseData paramBaseData)
  {
  }

  public void createTable()
  {
    if (this.db == null)
      return;
    // Uses IF NOT EXISTS, so a second call leaves the existing table and its rows in place.
    String str = "CREATE TABLE IF NOT EXISTS tbl_Friend (" + this.idColumn + " INTEGER PRIMARY KEY," + this.uinColumn + " VARCHAR," + this.ownerUinColumn + " VARCHAR," + this.typeColumn + " INTEGER," + this.index1Column + " VARCHAR," + this.index2Column + " VARCHAR," + this.name1Column + " VARCHAR," + this.name2Column + " VARCHAR)";
    this.db.execSQL(str);
  }

  /**
   * The first two arguments are never read. All rows are written in one transaction, so one
   * failure discards the whole list.
   */
  public void insertList(String paramString1, String paramString2, List paramList)
  {
    // A null or empty list returns before any transaction is opened.
    if ((paramList == null) || (paramList.size() <= 0))
      return;
    try
    {
      this.db.beginTransaction();
      for (int i = 0; ; i++)
      {
        if (i >= paramList.size())
        {
          this.db.setTransactionSuccessful();
          return;
        }
        insert((BaseData)paramList.get(i));
      }
    }
    catch (SQLException localSQLException)
    {
      localSQLException.printStackTrace();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      this.db.endTransaction();
    }
  }

  public void reset()
  {
  }
}
