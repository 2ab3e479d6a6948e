/*
 * Caches blog entries in the SQLite table tbl_blog through the inherited db handle. Each entry is
 * one row, keyed by an auto-assigned integer id and found by uin, owner uin and blog index. Writes
 * copy BlogData fields into ContentValues, and reads copy the thirteen columns back by position,
 * so the column order in createTable and the cursor indices must stay in step. Each public
 * operation opens its own transaction, closes its cursor and ends the transaction in finally, and
 * prints any exception it catches, so a failure shows up only as unchanged data or an empty
 * result. replaceBlogs merges a freshly fetched page with the cached rows in the same pubdate
 * window.
 */
package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Column mapping used by insert and the readers: index holds blogId, flag holds moreFlag, type
 * holds topFlag, and the three size/blob pairs hold the title, info and content lengths and bytes.
 */
public class BlogDataDAO extends BaseDAO
{
  /**
   * Lazily created shared instance returned by getInstance.
   */
  static BlogDataDAO mThis = null;
  /**
   * Only upsert builds its SQL from this constant; the other statements spell tbl_blog out, so a
   * rename must touch both.
   */
  static final String TABLE_NAME = "tbl_blog";
  protected Context context = null;
  private String dataCmtColumn = "blog_dataCmt";
  private String dataColumn = "blog_data";
  private String dataDetailColumn = "blog_dataDetail";
  public String flagColumn = "blog_flag";
  private String idColumn = "blog_id";
  private String indexColumn = "blog_index";
  private String ownerUinColumn = "blog_ownerUin";
  private String pubdateColumn = "blog_pubdate";
  private String sizeCmtColumn = "blog_sizeCmt";
  private String sizeColumn = "blog_size";
  private String sizeDetailColumn = "blog_sizeDetail";
  public String typeColumn = "blog_type";
  private String uinColumn = "blog_uin";

  public BlogDataDAO(Context context)
  {
    super(context);
  }

  /**
   * Synchronized so concurrent first calls create a single shared instance, which is built with a
   * null Context; the public constructor can still create separate instances.
   */
  public static synchronized BlogDataDAO getInstance()
  {
    if (mThis == null)
      mThis = new BlogDataDAO(null);
    return mThis;
  }

  public void createTable()
  {
    // Without a database handle the call does nothing; IF NOT EXISTS makes repeated calls
    // harmless.
    if (this.db != null)
    {
      // Column positions 0 to 12 here are the indices read by queryBlogList and queryBlog; the
      // INTEGER PRIMARY KEY id gets a fresh value whenever insert leaves it out.
      String sql = "CREATE TABLE IF NOT EXISTS tbl_blog (" + this.idColumn + " INTEGER PRIMARY KEY," + this.indexColumn + " INTEGER," + this.uinColumn + " VARCHAR," + this.ownerUinColumn + " VARCHAR," + this.pubdateColumn + " INTEGER," + this.flagColumn + " INTEGER," + this.typeColumn + " INTEGER," + this.sizeColumn + " INTEGER," + this.dataColumn + " BLOB," + this.sizeDetailColumn + " INTEGER," + this.dataDetailColumn + " BLOB," + this.sizeCmtColumn + " INTEGER," + this.dataCmtColumn + " BLOB)";
      this.db.execSQL(sql);
    }
  }

  /**
   * Only the first row matching uin, owner uin and index is removed, by its id; if nothing
   * matches, the transaction commits with no change.
   */
  public void deleteBlog(String uin, String ownerUin, int index)
  {
    Cursor cursor = null;
    MoodData moodData = new MoodData();
    try
    {
      this.db.beginTransaction();
      Object[] args = new Object[4];
      args[0] = this.uinColumn;
      args[1] = this.ownerUinColumn;
      args[2] = this.indexColumn;
      // The index is inlined as a quoted literal, while uin and owner uin are bound as arguments.
      args[3] = ("'" + index + "'");
      String sql = String.format("SELECT * FROM tbl_blog WHERE %s = ? AND %s = ? AND %s = %s", args);
      cursor = this.db.rawQuery(sql, new String[] { String.valueOf(uin), String.valueOf(ownerUin) });
      if ((cursor != null) && (cursor.getCount() > 0))
      {
        cursor.moveToFirst();
        // MoodData serves only as a holder for the id read from column 0.
        moodData.id = cursor.getInt(0);
        SQLiteDatabase database = this.db;
        String whereClause = this.idColumn + "=?";
        String[] whereArgs = new String[1];
        whereArgs[0] = ("" + moodData.id);
        database.delete("tbl_blog", whereClause, whereArgs);
      }
      if (cursor != null)
      {
        cursor.close();
        // Nulling the cursor keeps the finally block from closing it a second time.
        cursor = null;
      }
      this.db.setTransactionSuccessful();
    }
    catch (SQLException sqlException)
    {
      sqlException.printStackTrace();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    finally
    {
      if (cursor != null)
        cursor.close();
      this.db.endTransaction();
    }
  }

  /**
   * Deletes by the uin column, removing every blog row for that uin.
   */
  public void deleteByUin(long uin)
  {
    // The long is compared as its decimal text against the VARCHAR uin column.
    String uinText = String.valueOf(uin);
    try
    {
      this.db.beginTransaction();
      SQLiteDatabase database = this.db;
      String whereClause = this.uinColumn + "=?";
      String[] whereArgs = new String[1];
      whereArgs[0] = uinText;
      database.delete("tbl_blog", whereClause, whereArgs);
      this.db.setTransactionSuccessful();
    }
    catch (SQLException sqlException)
    {
      sqlException.printStackTrace();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    finally
    {
      this.db.endTransaction();
    }
  }

  /**
   * Does nothing, so no rows change through this path.
   */
  @Override
  protected void delete(BaseData data)
  {
  }

  /**
   * Removes the table together with all cached rows; createTable must run again before further
   * use.
   */
  public void dropTable()
  {
    if (this.db != null)
      this.db.execSQL("DROP TABLE IF EXISTS tbl_blog");
  }

  /**
   * Returns null for every id; lookups by key go through queryBlog.
   */
  @Override
  public BaseData findById(long id)
  {
    return null;
  }

  /**
   * Returns false for every input.
   */
  public boolean isFeed(BaseData data)
  {
    return false;
  }

  @Override
  protected void insert(BaseData data)
  {
    // No row is written when db is null; the id column is left out so SQLite assigns it.
    if (this.db != null)
    {
      BlogData blogData = (BlogData)data;
      ContentValues values = new ContentValues();
      values.put(this.indexColumn, Integer.valueOf(blogData.blogId));
      values.put(this.uinColumn, blogData.user);
      values.put(this.ownerUinColumn, blogData.owner);
      values.put(this.pubdateColumn, Integer.valueOf(blogData.pubDate));
      values.put(this.flagColumn, Integer.valueOf(blogData.moreFlag));
      values.put(this.typeColumn, Integer.valueOf(blogData.topFlag));
      values.put(this.sizeColumn, Integer.valueOf(blogData.titleLength));
      values.put(this.dataColumn, blogData.titleData);
      values.put(this.sizeDetailColumn, Integer.valueOf(blogData.infoLength));
      values.put(this.dataDetailColumn, blogData.infoData);
      values.put(this.sizeCmtColumn, Integer.valueOf(blogData.contentLength));
      values.put(this.dataCmtColumn, blogData.contentData);
      long l = 1L + this.db.insert("tbl_blog", null, values);
    }
  }

  @Override
  public void modify(BaseData data)
  {
  }

  /**
   * Returns null for any selection; list reads go through queryBlogList.
   */
  @Override
  public ArrayList query(String selection, String[] selectionArgs)
  {
    return null;
  }

  /**
   * Returns up to limit entries of the given type for uin and owner uin that have a nonzero title
   * size and a pubdate strictly below beforePubdate, newest first. The list is empty when nothing
   * matches or an exception is caught.
   */
  public List queryBlogList(String uin, String ownerUin, int beforePubdate, int limit, int type)
  {
    Cursor cursor = null;
    ArrayList list = new ArrayList();
    try
    {
      this.db.beginTransaction();
      Object[] args = new Object[9];
      args[0] = this.uinColumn;
      args[1] = this.ownerUinColumn;
      args[2] = this.typeColumn;
      args[3] = Integer.valueOf(type);
      args[4] = this.sizeColumn;
      args[5] = this.pubdateColumn;
      args[6] = Integer.valueOf(beforePubdate);
      args[7] = this.pubdateColumn;
      args[8] = Integer.valueOf(limit);
      // type, beforePubdate and limit are formatted into the SQL text, and LIMIT 0,limit starts at
      // the first row.
      String sql = String.format("SELECT * FROM tbl_blog WHERE %s = ? AND %s = ? AND %s = %s AND %s != 0 AND %s < %s ORDER BY %s DESC LIMIT 0,%s", args);
      cursor = this.db.rawQuery(sql, new String[] { String.valueOf(uin), String.valueOf(ownerUin) });
      if (cursor != null)
      {
        int count = cursor.getCount();
        if (count > 0)
        {
          cursor.moveToFirst();
          int row = 0;
          // The row counter and the moveToNext check both cap the loop at count rows.
          while (row < count)
          {
            BlogData blogData = new BlogData();
            blogData.id = cursor.getInt(0);
            blogData.blogId = cursor.getInt(1);
            blogData.user = cursor.getString(2);
            blogData.owner = cursor.getString(3);
            blogData.pubDate = cursor.getInt(4);
            blogData.moreFlag = cursor.getInt(5);
            blogData.topFlag = cursor.getInt(6);
            blogData.titleLength = cursor.getInt(7);
            blogData.titleData = cursor.getBlob(8);
            blogData.infoLength = cursor.getInt(9);
            blogData.infoData = cursor.getBlob(10);
            blogData.contentLength = cursor.getInt(11);
            blogData.contentData = cursor.getBlob(12);
            list.add(blogData);
            if (!cursor.moveToNext())
              break;
            row++;
          }
          // a full page gets a trailing placeholder entry (index -1, flag 1)
          if ((count == limit) && (((BlogData)list.get(-1 + list.size())).blogId != -1))
          {
            // Example: with limit 20, if 20 rows come back and the last has blogId 57, a
            // twenty-first entry is appended. Fewer than 20 rows, or a last blogId of -1, adds
            // nothing.
            BlogData placeholder = new BlogData();
            placeholder.moreFlag = 1;
            placeholder.blogId = -1;
            list.add(placeholder);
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
    catch (SQLException sqlException)
    {
      sqlException.printStackTrace();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    finally
    {
      if (cursor != null)
        cursor.close();
      this.db.endTransaction();
      // Returning from finally hands back whatever entries were collected before any caught
      // exception.
      return list;
    }
  }

  /**
   * Merges blogs into the cache within the window from the pubdate of the list's last entry up to
   * that of its first, which assumes the list is ordered newest first; a null or empty list does
   * nothing. The caller's list is changed in place, since a trailing entry with moreFlag 1 may be
   * removed from it.
   */
  public void replaceBlogs(String uin, String ownerUin, List blogs)
  {
    Cursor cursor = null;
    if ((blogs != null) && (blogs.size() > 0))
    {
      // blog index -> position in the list
      HashMap indexMap = new HashMap();
      // With duplicate blogIds the later position wins; entries still in the map after the scan
      // are the ones that get inserted.
      for (int i = 0; i < blogs.size(); i++)
        indexMap.put(Integer.valueOf(((BlogData)blogs.get(i)).blogId), Integer.valueOf(i));
      try
      {
        this.db.beginTransaction();
        // Example: pubdates 500, 480, 450 give a window from 450 to 500, and the first entry's
        // topFlag picks the type scanned.
        int newestPubdate = ((BlogData)blogs.get(0)).pubDate;
        int oldestPubdate = ((BlogData)blogs.get(blogs.size() - 1)).pubDate;
        int type = ((BlogData)blogs.get(0)).topFlag;
        // The first entry's user, not the uin argument, fills the uin slot in the delete
        // statements below.
        BlogData blogData = (BlogData)blogs.get(0);
        // For type 1, only flagged type-1 rows newer than the page's oldest pubdate are cleared.
        if (type == 1)
        {
          String whereClause = this.uinColumn + "=? AND " + this.ownerUinColumn + "=? AND " + this.flagColumn + "=? AND " + this.typeColumn + "=? AND " + this.pubdateColumn + ">?";
          String[] whereArgs = new String[5];
          whereArgs[0] = blogData.user;
          whereArgs[1] = ownerUin;
          whereArgs[2] = "1";
          whereArgs[3] = String.valueOf(type);
          whereArgs[4] = String.valueOf(oldestPubdate);
          if (this.db.delete("tbl_blog", whereClause, whereArgs) <= 0);
        }
        else
        {
          // For other types, every flagged type-1 row is cleared first, then flagged rows of any
          // type newer than the oldest pubdate.
          SQLiteDatabase database = this.db;
          String whereClause = this.uinColumn + "=? AND " + this.ownerUinColumn + "=? AND " + this.flagColumn + "=? AND " + this.typeColumn + "=?";
          String[] whereArgs = new String[4];
          whereArgs[0] = blogData.user;
          whereArgs[1] = ownerUin;
          whereArgs[2] = "1";
          whereArgs[3] = "1";
          database.delete("tbl_blog", whereClause, whereArgs);
          SQLiteDatabase database2 = this.db;
          String newerWhereClause = this.uinColumn + "=? AND " + this.ownerUinColumn + "=? AND " + this.flagColumn + "=? AND " + this.pubdateColumn + ">?";
          String[] newerWhereArgs = new String[4];
          newerWhereArgs[0] = blogData.user;
          newerWhereArgs[1] = ownerUin;
          newerWhereArgs[2] = "1";
          newerWhereArgs[3] = String.valueOf(oldestPubdate);
          if (database2.delete("tbl_blog", newerWhereClause, newerWhereArgs) <= 0);
        }
        // Rows of this type inside the inclusive pubdate window are walked newest first, so each
        // is refreshed, deleted as stale, or deleted as flagged.
        String sql = String.format("SELECT * FROM tbl_blog WHERE %s = ? AND %s = ? AND %s = %s AND %s <= %s AND %s >= %s ORDER BY %s DESC", new Object[] { this.uinColumn, this.ownerUinColumn, this.typeColumn, Integer.valueOf(type), this.pubdateColumn, Integer.valueOf(newestPubdate), this.pubdateColumn, Integer.valueOf(oldestPubdate), this.pubdateColumn });
        cursor = this.db.rawQuery(sql, new String[] { String.valueOf(uin), String.valueOf(ownerUin) });
        if (cursor != null)
        {
          int count = cursor.getCount();
          if (count > 0)
          {
            cursor.moveToFirst();
            // foundFlagged records that a flagged row came earlier in the walk; lastUpdatedIndex
            // and blogIndex track the last row refreshed and the last row visited.
            int foundFlagged = 0;
            int row = 0;
            int flag = 0;
            int lastUpdatedIndex = -2;
            int blogIndex = 0;
            while (row < count)
            {
              int id = cursor.getInt(0);
              blogIndex = cursor.getInt(1);
              flag = cursor.getInt(5);
              // An unflagged cached row whose index is in the page is refreshed in place from that
              // page entry; one whose index is not in the page is deleted.
              if (flag == 0)
              {
                if (indexMap.containsKey(Integer.valueOf(blogIndex)))
                {
                  // Once a flagged row has been passed and a matching row follows, a trailing
                  // moreFlag entry is dropped from the list, and key -1, the blogId given to
                  // queryBlogList placeholders, leaves the map.
                  if ((foundFlagged == 1) && (((BlogData)blogs.get(-1 + blogs.size())).moreFlag == 1))
                  {
                    blogs.remove(-1 + blogs.size());
                    indexMap.remove(Integer.valueOf(-1));
                  }
                  // Removing only the last list element leaves every earlier position in the map
                  // unchanged.
                  blogData = (BlogData)blogs.get(((Integer)indexMap.get(Integer.valueOf(blogIndex))).intValue());
                  ContentValues values = new ContentValues();
                  // Only pubdate, type and the title size and data are refreshed; the info and
                  // content columns keep their cached values.
                  values.put(this.pubdateColumn, Integer.valueOf(blogData.pubDate));
                  values.put(this.typeColumn, Integer.valueOf(blogData.topFlag));
                  values.put(this.sizeColumn, Integer.valueOf(blogData.titleLength));
                  values.put(this.dataColumn, blogData.titleData);
                  SQLiteDatabase database3 = this.db;
                  String updateClause = this.idColumn + "=?";
                  String[] updateArgs = new String[1];
                  updateArgs[0] = String.valueOf(id);
                  database3.update("tbl_blog", values, updateClause, updateArgs);
                  // Removing the index marks the entry as stored, so the insert loop below skips
                  // it.
                  indexMap.remove(Integer.valueOf(blogIndex));
                  lastUpdatedIndex = blogIndex;
                }
                else
                {
                  SQLiteDatabase database4 = this.db;
                  String deleteClause = this.idColumn + "=?";
                  String[] deleteArgs = new String[1];
                  deleteArgs[0] = String.valueOf(id);
                  database4.delete("tbl_blog", deleteClause, deleteArgs);
                }
              }
              else
              {
                // Flagged rows inside the window are deleted whether or not the page contains
                // their index.
                foundFlagged = 1;
                SQLiteDatabase database5 = this.db;
                String deleteClause = this.idColumn + "=?";
                String[] deleteArgs = new String[1];
                deleteArgs[0] = String.valueOf(id);
                database5.delete("tbl_blog", deleteClause, deleteArgs);
              }
              if (!cursor.moveToNext())
                break;
              row++;
            }
            // If the oldest row in the window was unflagged and was refreshed from the page, a
            // trailing entry with moreFlag 1 is removed from the list and key -1 from the map.
            if ((flag == 0) && (lastUpdatedIndex == blogIndex) && (((BlogData)blogs.get(-1 + blogs.size())).moreFlag == 1))
            {
              blogs.remove(-1 + blogs.size());
              indexMap.remove(Integer.valueOf(-1));
            }
          }
          // entries not matched above are stored as new rows
          for (int i = 0; i < blogs.size(); i++)
            if (indexMap.containsKey(Integer.valueOf(((BlogData)blogs.get(i)).blogId)))
            {
              // An unmatched flagged entry first clears every cached row with its index, while an
              // ordinary entry clears only rows with the same index and pubdate; either way insert
              // then writes it as a new row.
              if (((BlogData)blogs.get(i)).moreFlag == 1)
              {
                SQLiteDatabase database7 = this.db;
                String deleteClause = this.uinColumn + "=? AND " + this.ownerUinColumn + "=? AND " + this.indexColumn + "=?";
                String[] deleteArgs = new String[3];
                // blogData here is the last entry refreshed during the scan, or the first entry if
                // none was.
                deleteArgs[0] = blogData.user;
                deleteArgs[1] = ownerUin;
                deleteArgs[2] = String.valueOf(((BlogData)blogs.get(i)).blogId);
                database7.delete("tbl_blog", deleteClause, deleteArgs);
              }
              else
              {
                SQLiteDatabase database6 = this.db;
                String deleteClause = this.uinColumn + "=? AND " + this.ownerUinColumn + "=? AND " + this.indexColumn + "=? AND " + this.pubdateColumn + "=?";
                String[] deleteArgs = new String[4];
                deleteArgs[0] = blogData.user;
                deleteArgs[1] = ownerUin;
                deleteArgs[2] = String.valueOf(((BlogData)blogs.get(i)).blogId);
                deleteArgs[3] = String.valueOf(((BlogData)blogs.get(i)).pubDate);
                database6.delete("tbl_blog", deleteClause, deleteArgs);
              }
              insert((BaseData)blogs.get(i));
            }
        }
        if (cursor != null)
        {
          cursor.close();
          cursor = null;
        }
        // The commit is marked only if every statement above ran without an exception; otherwise
        // endTransaction rolls them all back together.
        this.db.setTransactionSuccessful();
      }
      catch (SQLException sqlException)
      {
        sqlException.printStackTrace();
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
      finally
      {
        if (cursor != null)
          cursor.close();
        this.db.endTransaction();
      }
    }
  }

  @Override
  public void reset()
  {
  }

  /**
   * Because isFeed returns false, the call goes on to insert a new row.
   */
  @Override
  public void update(BaseData data)
  {
    if (isFeed((FeedData)data))
      delete(data);
    else
      insert(data);
  }

  /**
   * Finds the row by blog index alone, ignoring uin and owner uin, and copies the first match's id
   * back into blogData. It then refreshes pubdate, type and the title columns; a null argument
   * does nothing.
   */
  public void updateByIndex(BlogData blogData)
  {
    Cursor cursor = null;
    if (blogData != null)
    {
      try
      {
        this.db.beginTransaction();
        String sql = "SELECT " + this.idColumn + " FROM tbl_blog WHERE " + this.indexColumn + " = '" + blogData.blogId + "'";
        cursor = this.db.rawQuery(sql, null);
        if ((cursor != null) && (cursor.getCount() > 0))
        {
          cursor.moveToFirst();
          blogData.id = cursor.getInt(0);
          ContentValues values = new ContentValues();
          values.put(this.pubdateColumn, Integer.valueOf(blogData.pubDate));
          values.put(this.typeColumn, Integer.valueOf(blogData.topFlag));
          values.put(this.sizeColumn, Integer.valueOf(blogData.titleLength));
          values.put(this.dataColumn, blogData.titleData);
          SQLiteDatabase database = this.db;
          String whereClause = this.idColumn + "=?";
          String[] whereArgs = new String[1];
          whereArgs[0] = String.valueOf(blogData.id);
          database.update("tbl_blog", values, whereClause, whereArgs);
        }
        if (cursor != null)
        {
          cursor.close();
          cursor = null;
        }
        this.db.setTransactionSuccessful();
      }
      catch (SQLException sqlException)
      {
        sqlException.printStackTrace();
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
      finally
      {
        if (cursor != null)
          cursor.close();
        this.db.endTransaction();
      }
    }
  }

  /**
   * Updates the row that matches user, owner and blog index, or inserts a full row when none
   * exists.
   */
  public void upsert(BlogData blogData)
  {
    Cursor cursor = null;
    try
    {
      this.db.beginTransaction();
      Object[] args = new Object[6];
      args[0] = this.idColumn;
      args[1] = TABLE_NAME;
      args[2] = this.uinColumn;
      args[3] = this.ownerUinColumn;
      args[4] = this.indexColumn;
      args[5] = Integer.valueOf(blogData.blogId);
      String sql = String.format("SELECT %s FROM %s WHERE %s = ? AND %s = ? AND %s = %s", args);
      cursor = this.db.rawQuery(sql, new String[] { String.valueOf(blogData.user), String.valueOf(blogData.owner) });
      if (cursor != null)
      {
        if (cursor.getCount() > 0)
        {
          ContentValues values = new ContentValues();
          cursor.moveToFirst();
          int id = cursor.getInt(0);
          // Only parts with a positive length are written, so a partial fetch keeps the other
          // cached parts. Example: titleLength 0, infoLength 120, contentLength 0 updates pubdate,
          // type and the detail pair, and leaves the title and comment columns as they were.
          if (blogData.titleLength > 0)
          {
            values.put(this.pubdateColumn, Integer.valueOf(blogData.pubDate));
            values.put(this.typeColumn, Integer.valueOf(blogData.topFlag));
            values.put(this.sizeColumn, Integer.valueOf(blogData.titleLength));
            values.put(this.dataColumn, blogData.titleData);
          }
          if (blogData.infoLength > 0)
          {
            // pubdate and type come from either the title or the info part; a content part alone
            // changes neither.
            values.put(this.pubdateColumn, Integer.valueOf(blogData.pubDate));
            values.put(this.typeColumn, Integer.valueOf(blogData.topFlag));
            values.put(this.sizeDetailColumn, Integer.valueOf(blogData.infoLength));
            values.put(this.dataDetailColumn, blogData.infoData);
          }
          if (blogData.contentLength > 0)
          {
            values.put(this.sizeCmtColumn, Integer.valueOf(blogData.contentLength));
            values.put(this.dataCmtColumn, blogData.contentData);
          }
          SQLiteDatabase database = this.db;
          String whereClause = this.idColumn + "=?";
          String[] whereArgs = new String[1];
          whereArgs[0] = String.valueOf(id);
          database.update("tbl_blog", values, whereClause, whereArgs);
        }
        else
        {
          // insert runs inside this transaction, so the new row commits or rolls back together
          // with the lookup.
          insert(blogData);
        }
      }
      if (cursor != null)
      {
        cursor.close();
        cursor = null;
      }
      this.db.setTransactionSuccessful();
    }
    catch (SQLException sqlException)
    {
      sqlException.printStackTrace();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    finally
    {
      if (cursor != null)
        cursor.close();
      this.db.endTransaction();
    }
  }

  /**
   * Returns the first row matching uin, owner uin and index as a BlogData, or null when none
   * matches or an exception is caught.
   */
  public BlogData queryBlog(String uin, String ownerUin, int index)
  {
    Cursor cursor = null;
    BlogData blogData = null;
    try
    {
      this.db.beginTransaction();
      Object[] args = new Object[4];
      args[0] = this.uinColumn;
      args[1] = this.ownerUinColumn;
      args[2] = this.indexColumn;
      args[3] = Integer.valueOf(index);
      String sql = String.format("SELECT * FROM tbl_blog WHERE %s = ? AND %s = ? AND %s = %s", args);
      cursor = this.db.rawQuery(sql, new String[] { String.valueOf(uin), String.valueOf(ownerUin) });
      if (cursor != null)
      {
        if (cursor.getCount() > 0)
        {
          cursor.moveToFirst();
          blogData = new BlogData();
          blogData.id = cursor.getInt(0);
          blogData.blogId = cursor.getInt(1);
          blogData.user = cursor.getString(2);
          blogData.owner = cursor.getString(3);
          blogData.pubDate = cursor.getInt(4);
          blogData.moreFlag = cursor.getInt(5);
          blogData.topFlag = cursor.getInt(6);
          blogData.titleLength = cursor.getInt(7);
          blogData.titleData = cursor.getBlob(8);
          blogData.infoLength = cursor.getInt(9);
          blogData.infoData = cursor.getBlob(10);
          blogData.contentLength = cursor.getInt(11);
          blogData.contentData = cursor.getBlob(12);
        }
      }
      if (cursor != null)
      {
        cursor.close();
        cursor = null;
      }
      this.db.setTransactionSuccessful();
    }
    catch (SQLException sqlException)
    {
      sqlException.printStackTrace();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    finally
    {
      if (cursor != null)
        cursor.close();
      this.db.endTransaction();
      // Returning from finally yields null whenever the read failed before blogData was built.
      return blogData;
    }
  }
}
