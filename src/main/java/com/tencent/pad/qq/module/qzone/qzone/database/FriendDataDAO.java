/*
 * Stores friend entries in table tbl_Friend on the shared database, one row per FriendData. The
 * singleton starts without a database, and DataBase must bind it through setDatabase before any
 * query, delete or batch insert runs. Rows are written in batches through insertList inside one
 * transaction. queryFriends reads them back by column position, and rows are removed by type or by
 * uin.
 */
package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.List;

public class FriendDataDAO extends BaseDAO
{
  static final String TABLE_NAME = "tbl_Friend";
  static FriendDataDAO mThis = null;
  protected Context daoContext = null;
  /**
   * Column names. Their order in createTable fixes the positions 0 to 7 that queryFriends reads.
   */
  private String idColumn = "friend_id";
  private String index1Column = "friend_index_1";
  private String index2Column = "friend_index_2";
  private String name1Column = "friend_name_1";
  private String name2Column = "friend_name_2";
  private String ownerUinColumn = "friend_ownerUin";
  private String typeColumn = "friend_type";
  private String uinColumn = "friend_uin";

  public FriendDataDAO(Context context)
  {
    super(context);
  }

  /**
   * Built with a null context, so BaseDAO leaves db null until DataBase binds it.
   */
  public static synchronized FriendDataDAO getInstance()
  {
    if (mThis == null)
    {
      mThis = new FriendDataDAO(null);
    }
    return mThis;
  }

  public boolean check(BaseData data)
  {
    return false;
  }

  protected void delete(BaseData data)
  {
  }

  /**
   * Needs db bound, since there is no null check here. For example, type 2 deletes rows whose
   * friend_type matches the argument "2". The delete commits only if setTransactionSuccessful is
   * reached; otherwise endTransaction in finally rolls it back.
   */
  public void deleteByType(int type)
  {
    try
    {
      this.db.beginTransaction();
      this.db.delete(TABLE_NAME, this.typeColumn + "=?", new String[] { String.valueOf(type) });
      this.db.setTransactionSuccessful();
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
    finally
    {
      this.db.endTransaction();
    }
  }

  /**
   * Matches friend_uin, the column that insert fills from the entry's ownerUin field.
   */
  public void deleteByUin(long uin)
  {
    String uinText = String.valueOf(uin);
    try
    {
      this.db.beginTransaction();
      this.db.delete(TABLE_NAME, this.uinColumn + "=?", new String[] { uinText });
      this.db.setTransactionSuccessful();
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

  public BaseData findById(long id)
  {
    return null;
  }

  protected void insert(BaseData data)
  {
    if (this.db == null)
      return;
    // A non-FriendData argument throws ClassCastException here, and inside insertList that rolls
    // back the whole batch.
    FriendData friend = (FriendData)data;
    ContentValues values = new ContentValues();
    // ownerUin goes into friend_uin and dataKey into friend_ownerUin. queryFriends reads them back
    // into the same fields, so the values round-trip.
    values.put(this.uinColumn, friend.ownerUin);
    values.put(this.ownerUinColumn, friend.dataKey);
    values.put(this.typeColumn, Integer.valueOf(friend.type));
    values.put(this.index1Column, friend.itemId);
    values.put(this.index2Column, friend.groupId);
    values.put(this.name1Column, friend.name);
    values.put(this.name2Column, friend.remark);
    // Opens no transaction of its own. friend_id is left out, so SQLite assigns the INTEGER
    // PRIMARY KEY.
    long l = 1L + this.db.insert(TABLE_NAME, null, values);
  }

  public void modify(BaseData data)
  {
  }

  public ArrayList query(String selection, String[] selectionArgs)
  {
    return null;
  }

  /**
   * The uin argument is compared with friend_uin, ownerUin with friend_ownerUin, and type with its
   * text form. Returns a list, which is empty when nothing matches or the read fails.
   */
  public List queryFriends(String uin, String ownerUin, int type)
  {
    Cursor cursor = null;
    List friends = new ArrayList();
    try
    {
      this.db.beginTransaction();
      String sql = "SELECT * FROM tbl_Friend WHERE " + this.uinColumn + " = ? AND " + this.ownerUinColumn + " = ? AND " + this.typeColumn + " = ?";
      cursor = this.db.rawQuery(sql, new String[] { uin, ownerUin, String.valueOf(type) });
      if (cursor != null)
      {
        int count = cursor.getCount();
        if (count > 0)
        {
          cursor.moveToFirst();
          // Stops after count rows or when the cursor runs out, whichever comes first.
          for (int j = 0; j < count; j++)
          {
            FriendData friend = new FriendData();
            // Positions follow createTable's order: 0 friend_id, 1 friend_uin, 2 friend_ownerUin,
            // 3 friend_type, 4 and 5 the index columns, 6 and 7 the name columns.
            friend.id = cursor.getInt(0);
            friend.ownerUin = cursor.getString(1);
            friend.dataKey = cursor.getString(2);
            friend.type = cursor.getInt(3);
            friend.itemId = cursor.getString(4);
            friend.groupId = cursor.getString(5);
            friend.name = cursor.getString(6);
            friend.remark = cursor.getString(7);
            friends.add(friend);
            if (!cursor.moveToNext())
              break;
          }
        }
      }
      if (cursor != null)
      {
        cursor.close();
        cursor = null;
      }
      this.db.setTransactionSuccessful();
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (cursor != null)
        cursor.close();
      this.db.endTransaction();
      // whatever was read so far is returned, even on failure
      return friends;
    }
  }

  public void update(BaseData data)
  {
  }

  public void createTable()
  {
    if (this.db == null)
      return;
    // IF NOT EXISTS keeps the repeated calls from DataBase from failing on an existing table.
    String sql = "CREATE TABLE IF NOT EXISTS tbl_Friend (" + this.idColumn + " INTEGER PRIMARY KEY," + this.uinColumn + " VARCHAR," + this.ownerUinColumn + " VARCHAR," + this.typeColumn + " INTEGER," + this.index1Column + " VARCHAR," + this.index2Column + " VARCHAR," + this.name1Column + " VARCHAR," + this.name2Column + " VARCHAR)";
    this.db.execSQL(sql);
  }

  /**
   * All or nothing: success is marked only after every element is inserted, and any exception
   * leaves the batch to be rolled back in finally. A null or empty list returns before a
   * transaction opens.
   */
  public void insertList(String paramString1, String paramString2, List friends)
  {
    if ((friends == null) || (friends.size() <= 0))
      return;
    try
    {
      this.db.beginTransaction();
      for (int i = 0; ; i++)
      {
        if (i >= friends.size())
        {
          this.db.setTransactionSuccessful();
          return;
        }
        insert((BaseData)friends.get(i));
      }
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
    finally
    {
      this.db.endTransaction();
    }
  }

  public void reset()
  {
  }
}
