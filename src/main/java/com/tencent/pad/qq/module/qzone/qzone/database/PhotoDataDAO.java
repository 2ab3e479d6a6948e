/*
 * Stores and reads photo records in the SQLite table tbl_photo, where each row is keyed by a uin,
 * an owner uin, an album index and a photo index and holds a publish date, a flag and three
 * length/blob pairs. Each public read or write opens a transaction on the inherited db, runs a raw
 * SELECT on those keys, and then reads columns by position, updates by the integer primary key, or
 * calls insert. queryPhotoList returns pages newest first and adds a "More" placeholder when a
 * page is full. replacePhotos merges a freshly fetched page into the stored rows. Errors are
 * printed and swallowed, so callers get an empty or partial result instead of an exception.
 */
package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoDataDAO extends BaseDAO
{
  /**
   * The SQL below writes the table name out literally instead of using this constant, so renaming
   * the table means changing both.
   */
  static final String TABLE_NAME = "tbl_photo";
  /**
   * Shared instance, created lazily by getInstance with a null context.
   */
  static PhotoDataDAO mThis = null;
  private String albumIndexColumn;
  /**
   * Holds 1 for "More" placeholder rows and 0 for real photos; insert copies it from moreFlag, and
   * replacePhotos deletes placeholder rows by it.
   */
  public String flagColumn;
  private String ownerUinColumn;
  protected Context context = null;
  /**
   * The cursor code reads by position, following the column order in createTable: id 0, index 1,
   * uin 2, ownerUin 3, pubdate 4, flag 5, size 6, data 7, sizeDetail 8, dataDetail 9, sizeCmt 10,
   * dataCmt 11, album index 12.
   */
  private String dataCmtColumn = "photo_dataCmt";
  private String dataColumn = "photo_data";
  private String dataDetailColumn = "photo_dataDetail";
  private String photoIdColumn = "photo_id";
  private String photoIndexColumn = "photo_index";
  private String pubdateColumn = "photo_pubdate";
  private String sizeCmtColumn = "photo_sizeCmt";
  private String sizeColumn = "photo_size";
  private String sizeDetailColumn = "photo_sizeDetail";
  private String uinColumn = "photo_uin";

  /**
   * The db handle used by every method is inherited from BaseDAO; this constructor only fills in
   * the remaining column names.
   */
  public PhotoDataDAO(Context context)
  {
    super(context);
    this.flagColumn = "photo_flag";
    this.ownerUinColumn = "photo_ownerUin";
    this.albumIndexColumn = "photo_album_index";
  }

  /**
   * Synchronized so that concurrent first calls share one instance.
   */
  public static synchronized PhotoDataDAO getInstance()
  {
    if (mThis == null)
      mThis = new PhotoDataDAO(null);
    return mThis;
  }

  /**
   * Always reports false, so update below never takes its delete branch.
   */
  public boolean exists(BaseData data)
  {
    return false;
  }

  /**
   * Returns null; callers must not rely on lookup by id here.
   */
  @Override
  public BaseData findById(long id)
  {
    return null;
  }

  /**
   * Returns null rather than an empty list.
   */
  @Override
  public ArrayList query(String selection, String[] selectionArgs)
  {
    return null;
  }

  /**
   * The uin argument is matched against the uin column and copied into ownerUin, and ownerUin into
   * userUin, which mirrors how insert maps these fields. If no row matches, a fresh PhotoData with
   * default fields is returned. Only the first matching row is read.
   */
  public PhotoData queryPhoto(String uin, String ownerUin, String albumIndex, String photoIndex)
  {
    PhotoData photoData = new PhotoData();
    Cursor cursor = null;
    try
    {
      this.db.beginTransaction();
      cursor = this.db.rawQuery("SELECT * FROM " + "tbl_photo" + " WHERE " + this.uinColumn + " = ? AND " + this.ownerUinColumn + " = ? AND " + this.albumIndexColumn + " = ? AND " + this.photoIndexColumn + " = ?", new String[] { String.valueOf(uin), String.valueOf(ownerUin), String.valueOf(albumIndex), String.valueOf(photoIndex) });
      if ((cursor != null) && (cursor.getCount() > 0))
      {
        cursor.moveToFirst();
        // The key fields come from the arguments, not the cursor; only the id and the three
        // size/blob pairs are read from columns.
        photoData.id = cursor.getInt(0);
        photoData.photoId = photoIndex;
        photoData.albumId = albumIndex;
        photoData.ownerUin = uin;
        photoData.userUin = ownerUin;
        photoData.dataLength = cursor.getInt(6);
        photoData.data = cursor.getBlob(7);
        photoData.detailLength = cursor.getInt(8);
        photoData.detailData = cursor.getBlob(9);
        photoData.imageLength = cursor.getInt(10);
        photoData.imageData = cursor.getBlob(11);
      }
      // Closing and nulling here keeps finally from closing twice; on an exception, finally closes
      // the cursor instead.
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
      // Returning from finally also swallows any error thrown above
      return photoData;
    }
  }

  /**
   * Returns at most limit photos of one album, newest first, whose pubdate is strictly below
   * beforePubdate and whose size is non-zero; beforePubdate and limit are concatenated into the
   * SQL as ints.
   */
  public List queryPhotoList(String uin, String ownerUin, String albumIndex, int beforePubdate, int limit)
  {
    ArrayList photoList = new ArrayList();
    Cursor cursor = null;
    try
    {
      this.db.beginTransaction();
      // The condition "size != 0" leaves out rows with no main data.
      String sql = "SELECT * FROM " + "tbl_photo" + " WHERE " + this.uinColumn + " = ? AND " + this.ownerUinColumn + " = ? AND " + this.albumIndexColumn + " = ? AND " + this.sizeColumn + " != 0 AND " + this.pubdateColumn + " < " + beforePubdate + " ORDER BY " + this.pubdateColumn + " DESC LIMIT 0," + limit;
      cursor = this.db.rawQuery(sql, new String[] { String.valueOf(uin), String.valueOf(ownerUin), String.valueOf(albumIndex) });
      if (cursor != null)
      {
        int count = cursor.getCount();
        if (count > 0)
        {
          cursor.moveToFirst();
          // The loop is bounded by count and also stops early if the cursor cannot advance.
          for (int row = 0; row < count; row++)
          {
            PhotoData photoData = new PhotoData();
            photoData.id = cursor.getInt(0);
            photoData.photoId = cursor.getString(1);
            photoData.ownerUin = cursor.getString(2);
            photoData.userUin = cursor.getString(3);
            photoData.uploadTime = cursor.getInt(4);
            photoData.moreFlag = cursor.getInt(5);
            photoData.dataLength = cursor.getInt(6);
            photoData.data = cursor.getBlob(7);
            photoData.detailLength = cursor.getInt(8);
            photoData.detailData = cursor.getBlob(9);
            photoData.imageLength = cursor.getInt(10);
            photoData.imageData = cursor.getBlob(11);
            photoData.albumId = cursor.getString(12);
            photoList.add(photoData);
            if (!cursor.moveToNext())
              break;
          }
          // A full page gets a trailing "More" placeholder entry
          if ((count == limit) && (((PhotoData)photoList.get(photoList.size() - 1)).photoId.compareTo("More") != 0))
          {
            // Example: limit 20 with 20 matching rows yields 21 entries; with 19 rows there is no
            // placeholder. The placeholder keeps default values apart from moreFlag 1 and photoId
            // "More".
            PhotoData morePhotoData = new PhotoData();
            morePhotoData.moreFlag = 1;
            morePhotoData.photoId = "More";
            photoList.add(morePhotoData);
          }
        }
        if (cursor != null)
        {
          cursor.close();
          cursor = null;
        }
        // The transaction is marked successful only when a cursor was obtained.
        this.db.setTransactionSuccessful();
      }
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
      // Returning from finally also swallows any error thrown above
      return photoList;
    }
  }

  @Override
  public void reset()
  {
  }

  /**
   * Updates the row matching the photo's four keys, or inserts a new row if none matches. The
   * photo's ownerUin is matched against the uin column and userUin against ownerUin.
   */
  public void savePhoto(PhotoData photoData)
  {
    Cursor cursor = null;
    try
    {
      this.db.beginTransaction();
      String sql = "SELECT * FROM " + "tbl_photo" + " WHERE " + this.uinColumn + " = ? AND " + this.ownerUinColumn + " = ? AND " + this.albumIndexColumn + " = ? AND " + this.photoIndexColumn + " = ?";
      cursor = this.db.rawQuery(sql, new String[] { String.valueOf(photoData.ownerUin), String.valueOf(photoData.userUin), String.valueOf(photoData.albumId), String.valueOf(photoData.photoId) });
      if (cursor != null)
      {
        if (cursor.getCount() > 0)
        {
          ContentValues values = new ContentValues();
          cursor.moveToFirst();
          int photoId = cursor.getInt(0);
          // Only parts with a positive length overwrite stored data. The pubdate is refreshed when
          // main or detail data arrives, but not for image data alone.
          if (photoData.dataLength > 0)
          {
            values.put(this.pubdateColumn, Integer.valueOf(photoData.uploadTime));
            values.put(this.sizeColumn, Integer.valueOf(photoData.dataLength));
            values.put(this.dataColumn, photoData.data);
          }
          if (photoData.detailLength > 0)
          {
            values.put(this.pubdateColumn, Integer.valueOf(photoData.uploadTime));
            values.put(this.sizeDetailColumn, Integer.valueOf(photoData.detailLength));
            values.put(this.dataDetailColumn, photoData.detailData);
          }
          if (photoData.imageLength > 0)
          {
            values.put(this.sizeCmtColumn, Integer.valueOf(photoData.imageLength));
            values.put(this.dataCmtColumn, photoData.imageData);
          }
          // The row is updated by the primary key read from column 0.
          this.db.update("tbl_photo", values, this.photoIdColumn + "=?", new String[] { String.valueOf(photoId) });
        }
        else
        {
          // The insert runs inside this transaction, so it is rolled back if a later step throws.
          insert(photoData);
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
    }
  }

  /**
   * Merges one fetched page of an album into the stored rows. photos must be ordered newest first,
   * because the pubdate window comes from its first and last entries; a trailing moreFlag entry
   * marks more data. The list passed in may lose its last entry.
   */
  public void replacePhotos(String uin, String ownerUin, List photos)
  {
    if ((photos == null) || (photos.size() <= 0))
      return;
    // Maps photoId to list position; if a photoId repeats, the later position wins. Entries
    // removed from this map count as already stored.
    HashMap indexByPhoto = new HashMap();
    for (int index = 0; index < photos.size(); index++)
      indexByPhoto.put(((PhotoData)photos.get(index)).photoId, Integer.valueOf(index));
    Cursor cursor = null;
    try
    {
      this.db.beginTransaction();
      // Example: first uploadTime 500 and last 300 select stored rows with pubdate from 300 to 500
      // inclusive, and remove placeholders with pubdate above 300.
      int newestPubdate = ((PhotoData)photos.get(0)).uploadTime;
      int oldestPubdate = ((PhotoData)photos.get(photos.size() - 1)).uploadTime;
      String albumIndex = ((PhotoData)photos.get(0)).albumId;
      PhotoData photoData = (PhotoData)photos.get(0);
      // Drop stored placeholder rows (flag 1) newer than the oldest incoming photo
      this.db.delete("tbl_photo", this.uinColumn + "=? AND " + this.ownerUinColumn + "=? AND " + this.albumIndexColumn + "=? AND " + this.flagColumn + "=? AND " + this.pubdateColumn + ">?", new String[] { photoData.ownerUin, ownerUin, albumIndex, "1", String.valueOf(oldestPubdate) });
      String sql = "SELECT * FROM " + "tbl_photo" + " WHERE " + this.uinColumn + " = ? AND " + this.ownerUinColumn + " = ? AND " + this.albumIndexColumn + " = ? AND " + this.pubdateColumn + " <= " + newestPubdate + " AND " + this.pubdateColumn + " >= " + oldestPubdate + " ORDER BY " + this.pubdateColumn + " DESC";
      cursor = this.db.rawQuery(sql, new String[] { String.valueOf(uin), String.valueOf(ownerUin), String.valueOf(albumIndex) });
      if (cursor != null)
      {
        int count = cursor.getCount();
        if (count > 0)
        {
          cursor.moveToFirst();
          ContentValues values = new ContentValues();
          // flag and photoIndex end up holding the last row's values, lastUpdatedIndex holds the
          // last matched photo, and placeholderSeen is set once any placeholder row has been met.
          int flag = 0;
          String lastUpdatedIndex = "";
          int placeholderSeen = 0;
          String photoIndex = null;
          for (int row = 0; row < count; row++)
          {
            int photoId = cursor.getInt(0);
            photoIndex = cursor.getString(1);
            flag = cursor.getInt(5);
            if (flag == 0)
            {
              // A stored photo that is also in the page is overwritten and removed from the map so
              // it is not inserted again. A stored photo that is not in the page has dropped out
              // of this range and is deleted.
              if (indexByPhoto.containsKey(photoIndex))
              {
                // Once a stored placeholder has been passed and a later stored photo still
                // matches, the page's trailing "More" entry is dropped from the list the caller
                // passed in.
                if ((placeholderSeen == 1) && (((PhotoData)photos.get(photos.size() - 1)).moreFlag == 1))
                  photos.remove(photos.size() - 1);
                photoData = (PhotoData)photos.get(((Integer)indexByPhoto.get(photoIndex)).intValue());
                values.clear();
                // Main data is always written, detail data only when its length is positive; the
                // image columns keep their stored values.
                values.put(this.pubdateColumn, Integer.valueOf(photoData.uploadTime));
                values.put(this.sizeColumn, Integer.valueOf(photoData.dataLength));
                values.put(this.dataColumn, photoData.data);
                if (photoData.detailLength > 0)
                {
                  values.put(this.sizeDetailColumn, Integer.valueOf(photoData.detailLength));
                  values.put(this.dataDetailColumn, photoData.detailData);
                }
                this.db.update("tbl_photo", values, this.photoIdColumn + "=?", new String[] { String.valueOf(photoId) });
                indexByPhoto.remove(photoIndex);
                lastUpdatedIndex = photoIndex;
              }
              else
              {
                this.db.delete("tbl_photo", this.photoIdColumn + "=?", new String[] { String.valueOf(photoId) });
              }
            }
            else
            {
              // Stored placeholder rows inside the window are always deleted; the page supplies
              // its own placeholder.
              placeholderSeen = 1;
              this.db.delete("tbl_photo", this.photoIdColumn + "=?", new String[] { String.valueOf(photoId) });
            }
            if (!cursor.moveToNext())
              break;
          }
          // When the window ends on a stored photo that this page updated, the page's trailing
          // "More" entry is removed, so no placeholder is inserted.
          if ((flag == 0) && (lastUpdatedIndex.compareToIgnoreCase(photoIndex) == 0) && (((PhotoData)photos.get(photos.size() - 1)).moreFlag == 1))
          {
            photos.remove(photos.size() - 1);
            indexByPhoto.remove(Integer.valueOf(-1));
          }
        }
        // Photos not matched by a stored row are inserted fresh
        for (int index = 0; index < photos.size(); index++)
        {
          // Before each unmatched entry is inserted, any row with the same keys is cleared. A
          // placeholder is cleared regardless of pubdate, a real photo only when the pubdate
          // matches, so the insert does not leave a second copy.
          if (indexByPhoto.containsKey(((PhotoData)photos.get(index)).photoId))
          {
            if (((PhotoData)photos.get(index)).moreFlag == 1)
              this.db.delete("tbl_photo", this.uinColumn + "=? AND " + this.ownerUinColumn + "=? AND " + this.photoIndexColumn + "=? AND " + this.albumIndexColumn + "=?", new String[] { photoData.ownerUin, ownerUin, ((PhotoData)photos.get(index)).photoId, ((PhotoData)photos.get(index)).albumId });
            else
              this.db.delete("tbl_photo", this.uinColumn + "=? AND " + this.ownerUinColumn + "=? AND " + this.photoIndexColumn + "=? AND " + this.albumIndexColumn + "=? AND " + this.pubdateColumn + "=?", new String[] { photoData.ownerUin, ownerUin, ((PhotoData)photos.get(index)).photoId, ((PhotoData)photos.get(index)).albumId, String.valueOf(((PhotoData)photos.get(index)).uploadTime) });
            insert((BaseData)photos.get(index));
          }
        }
        if (cursor != null)
        {
          cursor.close();
          cursor = null;
        }
        this.db.setTransactionSuccessful();
      }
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
    }
  }

  /**
   * photo_id is an INTEGER PRIMARY KEY that insert never sets, so SQLite assigns it. Does nothing
   * when db is null.
   */
  public void createTable()
  {
    if (this.db != null)
    {
      String sql = "CREATE TABLE IF NOT EXISTS tbl_photo (" + this.photoIdColumn + " INTEGER PRIMARY KEY," + this.photoIndexColumn + " VARCHAR," + this.uinColumn + " VARCHAR," + this.ownerUinColumn + " VARCHAR," + this.pubdateColumn + " INTEGER," + this.flagColumn + " INTEGER," + this.sizeColumn + " INTEGER," + this.dataColumn + " BLOB," + this.sizeDetailColumn + " INTEGER," + this.dataDetailColumn + " BLOB," + this.sizeCmtColumn + " INTEGER," + this.dataCmtColumn + " BLOB," + this.albumIndexColumn + " VARCHAR)";
      this.db.execSQL(sql);
    }
  }

  /**
   * Removes every row whose uin column equals the decimal text of uin.
   */
  public void deleteByUin(long uin)
  {
    String uinText = String.valueOf(uin);
    try
    {
      this.db.beginTransaction();
      this.db.delete("tbl_photo", this.uinColumn + "=?", new String[] { uinText });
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
      this.db.endTransaction();
    }
  }

  public void dropTable()
  {
    if (this.db != null)
      this.db.execSQL("DROP TABLE IF EXISTS tbl_photo");
  }

  /**
   * Writes every column except photo_id, mapping ownerUin to the uin column, userUin to ownerUin
   * and moreFlag to the flag column. The data must be a PhotoData. Unlike the public writers, it
   * opens no transaction of its own.
   */
  @Override
  protected void insert(BaseData data)
  {
    if (this.db != null)
    {
      PhotoData photoData = (PhotoData)data;
      ContentValues values = new ContentValues();
      values.put(this.photoIndexColumn, photoData.photoId);
      values.put(this.albumIndexColumn, photoData.albumId);
      values.put(this.uinColumn, photoData.ownerUin);
      values.put(this.ownerUinColumn, photoData.userUin);
      values.put(this.pubdateColumn, Integer.valueOf(photoData.uploadTime));
      values.put(this.flagColumn, Integer.valueOf(photoData.moreFlag));
      values.put(this.sizeColumn, Integer.valueOf(photoData.dataLength));
      values.put(this.dataColumn, photoData.data);
      values.put(this.sizeDetailColumn, Integer.valueOf(photoData.detailLength));
      values.put(this.dataDetailColumn, photoData.detailData);
      values.put(this.sizeCmtColumn, Integer.valueOf(photoData.imageLength));
      values.put(this.dataCmtColumn, photoData.imageData);
      long rowId = this.db.insert("tbl_photo", null, values) + 1L;
    }
  }

  /**
   * Deletes when exists reports the record, otherwise inserts.
   */
  @Override
  public void update(BaseData data)
  {
    if (exists((FeedData)data))
    {
      delete(data);
      return;
    }
    insert(data);
  }

  /**
   * Does nothing, so update's delete branch removes no rows.
   */
  @Override
  protected void delete(BaseData data)
  {
  }

  /**
   * Looks up the row id by the four keys and deletes by primary key; only the first match is
   * removed, and nothing happens when none matches.
   */
  public void deletePhoto(String uin, String ownerUin, String albumIndex, String photoIndex)
  {
    PhotoData photoData = new PhotoData();
    Cursor cursor = null;
    try
    {
      this.db.beginTransaction();
      String sql = "SELECT * FROM " + "tbl_photo" + " WHERE " + this.uinColumn + " = ? AND " + this.ownerUinColumn + " = ? AND " + this.albumIndexColumn + " = ? AND " + this.photoIndexColumn + " = ?";
      cursor = this.db.rawQuery(sql, new String[] { String.valueOf(uin), String.valueOf(ownerUin), String.valueOf(albumIndex), String.valueOf(photoIndex) });
      if ((cursor != null) && (cursor.getCount() > 0))
      {
        cursor.moveToFirst();
        photoData.id = cursor.getInt(0);
        this.db.delete("tbl_photo", this.photoIdColumn + "=?", new String[] { "" + photoData.id });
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
    }
  }

  /**
   * Matches on photo index and album index alone, so the first such row is updated whatever its
   * uins. The found id is written back into the argument, and only the pubdate, size and main data
   * change.
   */
  public void updatePhoto(PhotoData photoData)
  {
    if (photoData == null)
      return;
    Cursor cursor = null;
    try
    {
      this.db.beginTransaction();
      String sql = "SELECT " + this.photoIdColumn + " FROM " + "tbl_photo" + " WHERE " + this.photoIndexColumn + " = ?" + " AND " + this.albumIndexColumn + " = ?";
      cursor = this.db.rawQuery(sql, new String[] { String.valueOf(photoData.photoId), String.valueOf(photoData.albumId) });
      if (cursor != null)
      {
        ContentValues values = new ContentValues();
        if (cursor.getCount() > 0)
        {
          cursor.moveToFirst();
          photoData.id = cursor.getInt(0);
          values.put(this.pubdateColumn, Integer.valueOf(photoData.uploadTime));
          values.put(this.sizeColumn, Integer.valueOf(photoData.dataLength));
          values.put(this.dataColumn, photoData.data);
          this.db.update("tbl_photo", values, this.photoIdColumn + "=?", new String[] { String.valueOf(photoData.id) });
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
    }
  }

  /**
   * Does nothing.
   */
  @Override
  public void modify(BaseData data)
  {
  }
}
