/*
 * Stores mood entries in the SQLite table tbl_mood. Each row belongs to a viewer uin and an owner
 * uin, is named within that pair by an index string, and carries three size/blob pairs for the
 * main, detail and comment payloads. A shared instance comes from getInstance, and createTable
 * must have run before reads and writes. Each reading or writing method runs in a transaction on
 * the inherited db, marks it successful only if nothing threw, and ends it in finally, so a
 * failure rolls the work back and is only printed. loadMoodPage pages rows newest first, and
 * syncMoods reconciles a fetched batch with the stored rows.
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

public class MoodDataDAO extends BaseDAO {
    /**
     * Created lazily by getInstance and shared after that.
     */
    static MoodDataDAO mThis = null;
    static final String TABLE_NAME = "tbl_mood";

    protected Context context;
    /**
     * createTable lays these columns out in declaration order as positions 0 to 11, and the SELECT
     * * readers fetch by those positions, so reordering them would shift every getInt and getBlob
     * index.
     */
    private String idColumn;
    private String indexColumn;
    private String uinColumn;
    private String ownerUinColumn;
    private String pubdateColumn;
    public String flagColumn;
    private String sizeColumn;
    private String dataColumn;

    private String sizeDetailColumn;
    private String dataDetailColumn;

    private String sizeCmtColumn;
    private String dataCmtColumn;

    public MoodDataDAO(Context context) {
        super(context);
        // The context field stays null whatever is passed; the argument goes only to the super
        // constructor.
        this.context = null;
        this.idColumn = "mood_id";
        this.indexColumn = "mood_index";
        this.uinColumn = "mood_uin";
        this.ownerUinColumn = "mood_ownerUin";
        this.pubdateColumn = "mood_pubdate";
        this.flagColumn = "mood_flag";
        this.sizeColumn = "mood_size";
        this.dataColumn = "mood_data";
        this.sizeDetailColumn = "mood_sizeDetail";
        this.dataDetailColumn = "mood_dataDetail";
        this.sizeCmtColumn = "mood_sizeCmt";
        this.dataCmtColumn = "mood_dataCmt";
    }

    /**
     * Synchronized so concurrent first calls build one instance; it is built with a null context.
     */
    public static synchronized MoodDataDAO getInstance() {
        if (mThis == null) {
            mThis = new MoodDataDAO(null);
        }
        return mThis;
    }

    @Override
    public BaseData findById(long id) {
        return null;
    }

    public MoodData getMood(String uin, String owneruin, String dateIndex) {
        MoodData moodData = new MoodData();
        Cursor cursor = null;
        try {
            this.db.beginTransaction();
            String sql = "SELECT * FROM " + "tbl_mood" + " WHERE " + this.uinColumn + " = ? AND " + this.ownerUinColumn + " = ? AND " +
                    this.indexColumn + " = ?";

            cursor = this.db.rawQuery(sql, new String[]{uin, owneruin, dateIndex});
            // With no matching row, the freshly constructed MoodData comes back unfilled rather
            // than null.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Positions follow createTable: 0 id, 6 size, 7 data, 8 sizeDetail, 9 dataDetail.
                // Pubdate, flag and the comment pair are not loaded, and index, uin and ownerUin
                // are copied from the arguments.
                moodData.id = cursor.getInt(0);
                moodData.index = dateIndex;
                moodData.uin = uin;
                moodData.ownerUin = owneruin;
                moodData.size = cursor.getInt(6);
                moodData.data = cursor.getBlob(7);
                moodData.sizeDetail = cursor.getInt(8);
                moodData.dataDetail = cursor.getBlob(9);
            }
            // Closing and nulling here lets the finally block skip a second close on the normal
            // path.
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
                cursor = null;
            }
            this.db.endTransaction();
            // returning here also swallows any error thrown above
            return moodData;
        }
    }

    @Override
    public ArrayList query(String selection, String[] selectionArgs) {
        return null;
    }

    /**
     * Returns MoodData rows older than beginTime, newest first, possibly followed by a "More"
     * marker; on an empty result the list is empty, not null.
     */
    public List loadMoodPage(String uin, String ownerUin, int beginTime, int num) {
        Cursor cursor = null;
        List moods = new ArrayList();
        try {
            this.db.beginTransaction();
            // Rows with size 0 are skipped, and beginTime and num are concatenated as numbers
            // while uin and ownerUin are bound. For example, beginTime 500 with num 10 gives
            // pubdate < 500 ORDER BY pubdate DESC LIMIT 0,10.
            String sql = "SELECT * FROM " + "tbl_mood" + " WHERE " + this.uinColumn + " = ? AND " + this.ownerUinColumn + " = ? AND " +
                    this.sizeColumn + " != 0 AND " + this.pubdateColumn + " < " + beginTime + " ORDER BY " + this.pubdateColumn + " DESC" + " LIMIT " + 0 + "," + num;
            cursor = this.db.rawQuery(sql, new String[]{uin, ownerUin});
            if (cursor != null) {
                int length = cursor.getCount();
                if (length > 0) {
                    cursor.moveToFirst();
                    for (int i = 0; i < length; i++) {
                        MoodData moodData = new MoodData();
                        moodData.id = cursor.getInt(0);
                        moodData.index = cursor.getString(1);
                        moodData.uin = cursor.getString(2);
                        moodData.ownerUin = cursor.getString(3);
                        moodData.pubdate = cursor.getInt(4);
                        moodData.flag = cursor.getInt(5);
                        moodData.size = cursor.getInt(6);
                        moodData.data = cursor.getBlob(7);
                        moodData.sizeDetail = cursor.getInt(8);
                        moodData.dataDetail = cursor.getBlob(9);
                        moodData.sizeCmt = cursor.getInt(10);
                        moodData.dataCmt = cursor.getBlob(11);
                        moods.add(moodData);
                        // The loop stops at the row count or when the cursor runs out, whichever
                        // comes first.
                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }
                    // A full page suggests more rows exist, so a marker entry with flag 1 and
                    // index "More" is appended. With num 10 and 10 rows the list holds 11 entries;
                    // with 7 rows no marker is added. The check keeps a stored row whose index is
                    // already "More" from gaining a second marker.
                    if (length == num && ((MoodData) moods.get(moods.size() - 1)).index.compareTo("More") != 0) {
                        MoodData moodData2 = new MoodData();
                        moodData2.flag = 1;
                        moodData2.index = "More";
                        moods.add(moodData2);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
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
            // returning here also swallows any error thrown above
            return moods;
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void update(BaseData data) {
        // Because isExpired here returns false, this reaches insert rather than delete.
        if (isExpired((FeedData) data)) {
            delete(data);
        } else {
            insert(data);
        }
    }

    /**
     * Upserts by (uin, ownerUin, index). An existing row keeps its flag and comment pair, and a
     * missing row is inserted with every column in the same transaction.
     */
    public void saveOrUpdate(MoodData data) {
        Cursor cursor = null;
        try {
            this.db.beginTransaction();
            String sql = "SELECT * FROM " + "tbl_mood" + " WHERE " + this.uinColumn + " = ? AND " + this.ownerUinColumn + " = ? AND " +
                    this.indexColumn + " = ?";

            cursor = this.db.rawQuery(sql, new String[]{data.uin, data.ownerUin, data.index});
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    ContentValues values = new ContentValues();
                    cursor.moveToFirst();
                    int id = cursor.getInt(0);
                    values.put(this.pubdateColumn, Integer.valueOf(data.pubdate));
                    // A size of 0 or less leaves the stored main payload untouched, so an update
                    // that carries only detail data does not wipe it.
                    if (data.size > 0) {
                        values.put(this.sizeColumn, Integer.valueOf(data.size));
                        values.put(this.dataColumn, data.data);
                    }
                    values.put(this.sizeDetailColumn, Integer.valueOf(data.sizeDetail));
                    values.put(this.dataDetailColumn, data.dataDetail);
                    this.db.update("tbl_mood", values, this.idColumn + "=?", new String[]{String.valueOf(id)});
                } else {
                    insert(data);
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

    /**
     * Reconciles stored rows for a viewer/owner pair with a fetched batch. The batch is assumed
     * ordered newest first, so its first and last pubdates bound the range that is rewritten. The
     * method may remove a trailing flag-1 entry from the caller's list, and an empty or null list
     * does nothing.
     */
    public void syncMoods(String uin, String ownerUin, List moods) {
        if (moods != null && moods.size() > 0) {
            // Maps each index to its list position. With duplicate indexes the later position
            // wins.
            HashMap hash = new HashMap();
            for (int i = 0; i < moods.size(); i++) {
                hash.put(((MoodData) moods.get(i)).index, Integer.valueOf(i));
            }
            Cursor cursor = null;
            try {
                this.db.beginTransaction();
                // For pubdates 300 down to 100, max_pdate is 300 and min_pdate is 100, and only
                // stored rows in [100, 300] are examined below.
                int max_pdate = ((MoodData) moods.get(0)).pubdate;
                int min_pdate = ((MoodData) moods.get(moods.size() - 1)).pubdate;
                MoodData moodData = (MoodData) moods.get(0);
                // Flag-1 rows newer than min_pdate are cleared first. The viewer uin here comes
                // from the first mood, not from the uin argument used by the query below.
                this.db.delete("tbl_mood", this.uinColumn + "=? AND " + this.ownerUinColumn + "=? AND " + this.flagColumn + "=? AND " + this.pubdateColumn + ">?", new String[]{moodData.uin, ownerUin, "1", String.valueOf(min_pdate)});

                String sql = "SELECT * FROM " + "tbl_mood" + " WHERE " + this.uinColumn + " = ? AND " + this.ownerUinColumn + " = ? AND " +
                        this.pubdateColumn + " <= " + max_pdate + " AND " + this.pubdateColumn + " >= " + min_pdate + " ORDER BY " + this.pubdateColumn + " DESC";

                cursor = this.db.rawQuery(sql, new String[]{uin, ownerUin});
                if (cursor != null) {
                    int length = cursor.getCount();
                    int date = 0;
                    // set once a flagged row has been deleted
                    int flaggedDeleted = 0;
                    String date2 = "";
                    String pdateStr = null;
                    if (length > 0) {
                        cursor.moveToFirst();
                        ContentValues values = new ContentValues();
                        for (int i2 = 0; i2 < length; i2++) {
                            int id = cursor.getInt(0);
                            pdateStr = cursor.getString(1);
                            // Position 5 is the flag column, so date holds the row's flag, not a
                            // date.
                            date = cursor.getInt(5);
                            if (date == 0) {
                                if (hash.containsKey(pdateStr)) {
                                    // Once a flagged row has gone, a trailing flag-1 entry in the
                                    // batch is dropped before a stored row is matched.
                                    if (flaggedDeleted == 1 && ((MoodData) moods.get(moods.size() - 1)).flag == 1) {
                                        moods.remove(moods.size() - 1);
                                    }
                                    // Removals only take the list's last element, so the positions
                                    // recorded for earlier entries still point at the same
                                    // objects. A matched row gets new pubdate, size and data, and
                                    // its index leaves the hash so it is not inserted again.
                                    moodData = (MoodData) moods.get(((Integer) hash.get(pdateStr)).intValue());
                                    values.put(this.pubdateColumn, Integer.valueOf(moodData.pubdate));
                                    values.put(this.sizeColumn, Integer.valueOf(moodData.size));
                                    values.put(this.dataColumn, moodData.data);
                                    this.db.update("tbl_mood", values, this.idColumn + "=?", new String[]{String.valueOf(id)});
                                    hash.remove(pdateStr);
                                    date2 = pdateStr;
                                } else {
                                    // An unflagged stored row in range that the batch no longer
                                    // contains is deleted.
                                    this.db.delete("tbl_mood", this.idColumn + "=?", new String[]{String.valueOf(id)});
                                }
                            } else {
                                flaggedDeleted = 1;
                                this.db.delete("tbl_mood", this.idColumn + "=?", new String[]{String.valueOf(id)});
                            }
                            if (!cursor.moveToNext()) {
                                break;
                            }
                        }
                        // If the final row read was unflagged and matched, a trailing flag-1 entry
                        // in the batch is dropped as well.
                        if (date == 0 && date2.compareToIgnoreCase(pdateStr) == 0 && ((MoodData) moods.get(moods.size() - 1)).flag == 1) {
                            moods.remove(moods.size() - 1);
                            hash.remove(Integer.valueOf(-1));
                        }
                    }
                    // Entries still in the hash had no stored row in range and are inserted. Any
                    // same-index row is deleted first, matched by index alone for flagged entries
                    // and also by pubdate for unflagged ones.
                    for (int i3 = 0; i3 < moods.size(); i3++) {
                        if (hash.containsKey(((MoodData) moods.get(i3)).index)) {
                            if (((MoodData) moods.get(i3)).flag == 1) {
                                this.db.delete("tbl_mood", this.uinColumn + "=? AND " + this.ownerUinColumn + "=? AND " + this.indexColumn + "=?", new String[]{moodData.uin, ownerUin, ((MoodData) moods.get(i3)).index});
                            } else {
                                this.db.delete("tbl_mood", this.uinColumn + "=? AND " + this.ownerUinColumn + "=? AND " + this.indexColumn + "=? AND " + this.pubdateColumn + "=?", new String[]{moodData.uin, ownerUin, ((MoodData) moods.get(i3)).index, String.valueOf(((MoodData) moods.get(i3)).pubdate)});
                            }
                            insert((BaseData) moods.get(i3));
                        }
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

    /**
     * Does nothing when db is null. IF NOT EXISTS lets repeated calls leave an existing table and
     * its rows in place. mood_id as INTEGER PRIMARY KEY is assigned by SQLite when insert omits
     * it.
     */
    public void createTable() {
        if (this.db != null) {
            String sql = "CREATE TABLE IF NOT EXISTS tbl_mood (" + this.idColumn + " INTEGER PRIMARY KEY," + this.indexColumn +
                    " VARCHAR," + this.uinColumn + " VARCHAR," + this.ownerUinColumn + " VARCHAR," + this.pubdateColumn +
                    " INTEGER," + this.flagColumn + " INTEGER," + this.sizeColumn + " INTEGER," + this.dataColumn + " BLOB," +
                    this.sizeDetailColumn + " INTEGER," + this.dataDetailColumn + " BLOB," + this.sizeCmtColumn +
                    " INTEGER," + this.dataCmtColumn + " BLOB)";
            this.db.execSQL(sql);
        }
    }

    /**
     * Removes every row whose viewer uin equals the decimal text of uin, whatever the owner.
     */
    public void deleteByUin(long uin) {
        String uinText = String.valueOf(uin);
        try {
            this.db.beginTransaction();
            this.db.delete("tbl_mood", this.uinColumn + "=?", new String[]{uinText});
            this.db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Matches on index alone, not on uin or owner, and changes only the first matching row's
     * pubdate, size and data. The found id is written back into the caller's object. With no match
     * nothing changes.
     */
    public void updateMood(MoodData data) {
        if (data != null) {
            Cursor cursor = null;
            try {
                this.db.beginTransaction();
                String sql = "SELECT " + this.idColumn + " FROM " + "tbl_mood" + " WHERE " + this.indexColumn + " = ?";
                cursor = this.db.rawQuery(sql, new String[]{data.index});
                if (cursor != null) {
                    ContentValues values = new ContentValues();
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        data.id = cursor.getInt(0);
                        values.put(this.pubdateColumn, Integer.valueOf(data.pubdate));
                        values.put(this.sizeColumn, Integer.valueOf(data.size));
                        values.put(this.dataColumn, data.data);
                        this.db.update("tbl_mood", values, this.idColumn + "=?", new String[]{String.valueOf(data.id)});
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

    /**
     * Deletes at most one row, the first returned for the triple, by its id.
     */
    public void deleteMood(String uin, String ownerUin, String dateIndex) {
        Cursor cursor = null;
        MoodData data = new MoodData();
        try {
            this.db.beginTransaction();
            String sql = "SELECT * FROM " + "tbl_mood" + " WHERE " + this.uinColumn + " = ? AND " + this.ownerUinColumn + " = ? AND " +
                    this.indexColumn + " = ?";

            cursor = this.db.rawQuery(sql, new String[]{uin, ownerUin, dateIndex});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                data.id = cursor.getInt(0);
                this.db.delete("tbl_mood", this.idColumn + "=?", new String[]{"" + data.id});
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

    /**
     * Always false here, so update never takes its delete path.
     */
    public boolean isExpired(BaseData data) {
        return false;
    }

    /**
     * Removes the table and all its rows; createTable must run again before further use.
     */
    public void dropTable() {
        if (this.db != null) {
            this.db.execSQL("DROP TABLE IF EXISTS " + "tbl_mood");
        }
    }

    /**
     * Writes every column except mood_id, which SQLite assigns. Nothing is written when db is
     * null.
     */
    @Override
    protected void insert(BaseData data) {
        if (this.db != null) {
            MoodData moodData = (MoodData) data;
            ContentValues values = new ContentValues();
            long insert;
            values.put(this.indexColumn, moodData.index);
            values.put(this.uinColumn, moodData.uin);
            values.put(this.ownerUinColumn, moodData.ownerUin);
            values.put(this.pubdateColumn, Integer.valueOf(moodData.pubdate));
            values.put(this.flagColumn, Integer.valueOf(moodData.flag));
            values.put(this.sizeColumn, Integer.valueOf(moodData.size));
            values.put(this.dataColumn, moodData.data);
            values.put(this.sizeDetailColumn, Integer.valueOf(moodData.sizeDetail));
            values.put(this.dataDetailColumn, moodData.dataDetail);
            values.put(this.sizeCmtColumn, Integer.valueOf(moodData.sizeCmt));
            values.put(this.dataCmtColumn, moodData.dataCmt);
            insert = this.db.insert("tbl_mood", null, values) + 1;
        }
    }

    /**
     * Does nothing here; rows are removed by deleteMood, deleteByUin and syncMoods.
     */
    @Override
    protected void delete(BaseData data) {
    }

    @Override
    public void modify(BaseData data) {
    }
}
