/*
 * Stores and retrieves serialized mood comment data in a SQLite table, keyed by five string
 * values: viewer uin, owner uin, comment owner uin, index and extended index. All methods work
 * through the db handle inherited from BaseDAO, so createTable must run before getMoodCmt,
 * saveOrUpdate or deleteByUin touch the table. getMoodCmt and saveOrUpdate build the same
 * five-column lookup, one to read a row and one to upsert it. Each read or write runs inside a
 * transaction, and any exception is printed and swallowed rather than passed to the caller.
 */
package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;

public class MoodCmtDataDAO extends BaseDAO {
    static MoodCmtDataDAO mThis = null;
    static final String TABLE_NAME = "tbl_moodCmt";
    protected Context context = null;
    private String idColumn = "mood_id";
    private String indexColumn = "mood_index";
    private String indexExtColumn = "mood_index_ext";
    private String uinColumn = "mood_uin";
    private String ownerUinColumn = "mood_ownerUin";
    private String cmtOwnerUinColumn = "mood_cmtOwnerUin";
    private String sizeColumn = "mood_size";
    private String dataColumn = "mood_data";

    public MoodCmtDataDAO(Context context) {
        super(context);
    }

    /**
     * Lazily creates one shared instance with a null Context, so the singleton depends entirely on
     * whatever db setup BaseDAO does without a context.
     */
    public static synchronized MoodCmtDataDAO getInstance() {
        MoodCmtDataDAO moodCmtDataDAO;
        synchronized (MoodCmtDataDAO.class) {
            if (mThis == null) {
                mThis = new MoodCmtDataDAO(null);
            }
            moodCmtDataDAO = mThis;
        }
        return moodCmtDataDAO;
    }

    @Override // com.tencent.pad.qq.module.qzone.qzone.database.BaseDAO
    public BaseData findById(long id) {
        return null;
    }

    /**
     * Returns the matching row as a MoodCmtData, or null when nothing matches or the query throws,
     * for example when the table has not been created yet.
     */
    public MoodCmtData getMoodCmt(String uin, String ownerUin, String cmtOwnerUin, String index, String indexExt) {
        Cursor cursor = null;
        MoodCmtData moodCmtData = null;
        try {
            this.db.beginTransaction();
            String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + this.uinColumn + " = ? AND " + this.ownerUinColumn + " = ? AND " + this.cmtOwnerUinColumn + " = ? AND " + this.indexExtColumn + " = ? AND " + this.indexColumn + " = ?";
            // Arguments follow the placeholder order in the SQL, so indexExt comes before index
            // here even though the parameters list them the other way round; a null argument
            // becomes the text "null" through String.valueOf.
            String[] selectionArgs = new String[]{String.valueOf(uin), String.valueOf(ownerUin), String.valueOf(cmtOwnerUin), String.valueOf(indexExt), String.valueOf(index)};
            cursor = this.db.rawQuery(sql, selectionArgs);
            if (cursor != null) {
                int count = cursor.getCount();
                if (count > 0) {
                    cursor.moveToFirst();
                    // If several rows match, each pass overwrites moodCmtData, so the last row
                    // wins: with count 3 the third row is returned.
                    for (int i = 0; i < count; i++) {
                        moodCmtData = new MoodCmtData();
                        // Column positions 0 to 7 rely on the column order in createTable's CREATE
                        // statement, which SELECT * keeps; reordering that statement would misread
                        // every field.
                        moodCmtData.id = cursor.getInt(0);
                        moodCmtData.index = cursor.getString(1);
                        moodCmtData.indexExt = cursor.getString(2);
                        moodCmtData.uin = cursor.getString(3);
                        moodCmtData.ownerUin = cursor.getString(4);
                        moodCmtData.cmtOwnerUin = cursor.getString(5);
                        moodCmtData.size = cursor.getInt(6);
                        moodCmtData.data = cursor.getBlob(7);
                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }
                } else {
                    moodCmtData = null;
                }
            } else {
                moodCmtData = null;
            }
            // Closing here and setting cursor to null stops the finally block from closing it a
            // second time.
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
            this.db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            this.db.endTransaction();
        }
        return moodCmtData;
    }

    @Override // com.tencent.pad.qq.module.qzone.qzone.database.BaseDAO
    protected void insert(BaseData bdata) {
    }

    @Override // com.tencent.pad.qq.module.qzone.qzone.database.BaseDAO
    protected void delete(BaseData bdata) {
    }

    @Override // com.tencent.pad.qq.module.qzone.qzone.database.BaseDAO
    public ArrayList query(String selection, String[] selectionArgs) {
        return null;
    }

    @Override // com.tencent.pad.qq.module.qzone.qzone.database.BaseDAO
    public void update(BaseData data) {
    }

    @Override // com.tencent.pad.qq.module.qzone.qzone.database.BaseDAO
    public void modify(BaseData bdata) {
    }

    // Updates the stored data of the matching row, or inserts a new row if none matches.
    public void saveOrUpdate(String uin, String ownerUin, String cmtOwnerUin, String index, String indexExt, byte[] data) {
        // Null or empty data is ignored entirely, so no row is ever stored with a zero size.
        if (data != null && data.length > 0) {
            Cursor cursor = null;
            try {
                // The select and the following insert run in one transaction, so the existence
                // check and the write are committed together.
                this.db.beginTransaction();
                String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + this.uinColumn + " = ? AND " + this.ownerUinColumn + " = ? AND " + this.cmtOwnerUinColumn + " = ? AND " + this.indexExtColumn + " = ? AND " + this.indexColumn + " = ?";
                String[] selectionArgs = new String[]{String.valueOf(uin), String.valueOf(ownerUin), String.valueOf(cmtOwnerUin), String.valueOf(indexExt), String.valueOf(index)};
                cursor = this.db.rawQuery(sql, selectionArgs);
                ContentValues values = new ContentValues();
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        // Only size and data are rewritten on an existing row, keyed by its
                        // primary key; the five lookup columns stay as they were.
                        int id = cursor.getInt(0);
                        values.put(this.sizeColumn, Integer.valueOf(data.length));
                        values.put(this.dataColumn, data);
                        this.db.update(TABLE_NAME, values, String.valueOf(this.idColumn) + "=?", new String[]{String.valueOf(id)});
                    } else {
                        values.put(this.indexColumn, index);
                        values.put(this.indexExtColumn, indexExt);
                        values.put(this.uinColumn, uin);
                        values.put(this.ownerUinColumn, ownerUin);
                        values.put(this.cmtOwnerUinColumn, cmtOwnerUin);
                        // mood_size always equals the byte length of the stored blob, e.g. a
                        // 512-byte array stores 512.
                        values.put(this.sizeColumn, Integer.valueOf(data.length));
                        values.put(this.dataColumn, data);
                        this.db.insert(TABLE_NAME, null, values);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
                this.db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                this.db.endTransaction();
            }
        }
    }

    public void createTable() {
        if (this.db != null) {
            // mood_id is INTEGER PRIMARY KEY, so SQLite assigns it on insert; saveOrUpdate never
            // sets it.
            String createTableSQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + this.idColumn + " INTEGER PRIMARY KEY," + this.indexColumn + " VARCHAR," + this.indexExtColumn + " VARCHAR," + this.uinColumn + " VARCHAR," + this.ownerUinColumn + " VARCHAR," + this.cmtOwnerUinColumn + " VARCHAR," + this.sizeColumn + " INTEGER," + this.dataColumn + " BLOB)";
            this.db.execSQL(createTableSQL);
        }
    }

    /**
     * Removes every row for one viewer uin, regardless of owner, comment owner or index.
     */
    public void deleteByUin(long uin) {
        // The long is turned into text to match the VARCHAR column, e.g. 12345 matches rows whose
        // mood_uin is "12345".
        String value = String.valueOf(uin);
        try {
            this.db.beginTransaction();
            this.db.delete(TABLE_NAME, this.uinColumn + "=?", new String[]{value});
            this.db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            this.db.endTransaction();
        }
    }

    public boolean delete2(BaseData data) {
        return false;
    }

    @Override // com.tencent.pad.qq.module.qzone.qzone.database.BaseDAO
    public void reset() {
    }

    public void dropTable() {
        if (this.db != null) {
            // Drops the same table that TABLE_NAME names, written out as a literal; createTable
            // must be called again before any further reads or writes.
            this.db.execSQL("DROP TABLE IF EXISTS tbl_moodCmt");
        }
    }
}
