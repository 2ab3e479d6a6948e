/*
 * Keeps download records and two kinds of usage statistics in SQLite behind one lazily built
 * shared adapter. The first getInstance opens a writable handle through DBHelper and keeps it, and
 * every query then goes through getDatabase. DOWNLOAD_FILES rows are keyed by the URL column,
 * which is filled from DownloadInfo.name. Each DownloadInfo field is written to a fixed column and
 * read back by column position, so writers and readers must change together. Statistics are
 * appended to PAGENO_STAT and DOWNSOFT_STAT, read back in bulk and wiped by the clear methods.
 * close and reset drop the shared instance so the next getInstance starts over.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.db;

import acs.DownSoft;
import acs.StatData;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.StatManager;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Only the synchronized methods serialize on this instance; the statistics methods, updateAppGuid,
 * getDatabase, close and reset run without that lock.
 */
public class SqlAdapter {
    private static final String TAG = "SqlAdapter";
    /**
     * Shared adapter; null until the first getInstance and again after close or reset.
     */
    private static SqlAdapter instance = null;
    /**
     * Set once in the constructor; it stays null if DBHelper's constructor throws
     * NumberFormatException, which is caught and printed.
     */
    private DBHelper dbHelper = null;
    /**
     * Writable handle obtained once and reused for the adapter's lifetime; getDatabase hands out
     * this same object.
     */
    private SQLiteDatabase database = null;

    private SqlAdapter() {
        if (dbHelper == null) {
            try {
                dbHelper = new DBHelper(QQMarketApplication.getAppContext());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (database == null) {
            // Requested once here; later calls reuse the stored handle instead of asking the
            // helper again.
            database = dbHelper.getWritableDatabase();
        }
    }

    /**
     * Lazily creates the adapter; class-level synchronization makes the null check and creation
     * atomic, so concurrent first callers get the same object.
     */
    public static synchronized SqlAdapter getInstance() {
        SqlAdapter ret;
        if (instance == null) {
            ret = init();
        } else {
            ret = instance;
        }
        return ret;
    }

    /**
     * Java lets getInstance re-enter the class lock it already holds, and the null check here
     * repeats the one made there.
     */
    private static synchronized SqlAdapter init() {
        if (instance == null) {
            instance = new SqlAdapter();
        }
        return instance;
    }

    /**
     * Clears the shared instance first so a later getInstance builds a new adapter and reopens the
     * database. This object's fields are nulled, so callers must not keep using a reference
     * obtained before close.
     */
    public void close() {
        instance = null;

        if (dbHelper != null) {
            dbHelper.close();
        }
        dbHelper = null;

        if (database != null) {
            database.close();
        }
        database = null;
    }

    /**
     * The statement is built by concatenating the int, e.g. guid 42 gives update APP_INFO set
     * N_GUID = 42 where 1=1; the always-true condition updates every row of APP_INFO.
     */
    public void updateAppGuid(int guid) {
        String sql = "update APP_INFO set N_GUID = " + guid
                + " where 1=1";
        getDatabase().execSQL(sql);
    }

    /**
     * Upserts by URL: hasDownloadInfo checks for a row whose URL equals downInfo.name, then the
     * matching update or insert runs. Holding the instance lock keeps other synchronized writers
     * from running between the check and the write.
     */
    public synchronized boolean saveDownloadInfo(DownloadInfo downInfo)
    {
        if (hasDownloadInfo(downInfo)) {
            return updateDownloadInfo(downInfo);
        }

        return insertDownloadInfo(downInfo);
    }

    /**
     * String.valueOf turns a null url into the text null, so a null argument matches only rows
     * storing that text. Returns true whenever no exception is thrown, including when nothing
     * matched.
     */
    public synchronized boolean deleteDownloadFile(String url) {
        boolean rst = false;
        try {
            getDatabase().delete("DOWNLOAD_FILES",
                    "URL=?", new String[] { String.valueOf(url) });
            rst = true;
        } catch (Exception e) {
            rst = false;
            e.printStackTrace();
        }
        return rst;
    }

    /**
     * Returns true unless the update throws; the count of updated rows is ignored, so an unknown
     * url still yields true.
     */
    public synchronized boolean updateDownloadState(String url, int state)
    {
        boolean result = true;
        ContentValues contVal = new ContentValues();
        contVal.put("STATE", state);

        if (state == 1) {
            contVal.put("STATE", state);
        }

        try {
            getDatabase().update("DOWNLOAD_FILES", contVal,
                    "URL = ?", new String[] { String.valueOf(url) });
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Each element is cast to StatData and inserted as its own row with no enclosing transaction.
     * A failure partway, such as a ClassCastException on a non-StatData element, returns false but
     * leaves the earlier rows inserted. Null or empty input returns false without touching the
     * database.
     */
    public boolean insertPageNoStats(ArrayList statDatas) {
        if (statDatas == null || statDatas.size() == 0) {
            return false;
        }
        boolean ret;
        try {
            for (int i = 0; i < statDatas.size(); ++i) {
                StatData bean = (StatData) statDatas.get(i);
                ContentValues values = new ContentValues();
                values.put("pageID", bean.pageID);
                values.put("count", bean.count);
                values.put("positionID", bean.positionID);
                values.put("forwardElementType", bean.forwardElementType);
                values.put("forwardElementId", bean.forwardElementId);
                values.put("networkType", bean.networkType);
                this.getDatabase().insert("PAGENO_STAT", null,
                        values);
            }
            ret = true;
        } catch (Exception ex) {
            ret = false;
        }

        return ret;
    }

    /**
     * Expects the shape getDownSoftStats returns: Byte keys mapping to inner HashMaps whose
     * DownSoft values each become one DOWNSOFT_STAT row; inner keys are not read. An empty outer
     * map inserts nothing and returns true. A null inner map throws inside the try and returns
     * false, keeping any rows already inserted.
     */
    public boolean insertDownSoftStats(HashMap statDatas) {
        if (statDatas == null) {
            return false;
        }
        boolean ret;
        try {
            for (Iterator it_s = statDatas.keySet().iterator(); it_s.hasNext();) {
                Byte downType = (Byte) it_s.next();
                HashMap productIdSoftdataMap = (HashMap) statDatas.get(downType);
                for (Iterator it_sf = productIdSoftdataMap.values().iterator(); it_sf
                        .hasNext();) {
                    DownSoft downSoft = (DownSoft) it_sf.next();
                    ContentValues values = new ContentValues();
                    values.put("nProductId", downSoft.productId);
                    values.put("nSoftId", downSoft.softId);
                    values.put("nFileId", downSoft.fileId);
                    values.put("nSuccess", downSoft.success);
                    values.put("nDownSize", downSoft.downSize);
                    values.put("nUsedTime", downSoft.usedTime);
                    values.put("nMaxSpeed", downSoft.maxSpeed);
                    values.put("nAvgSpeed", downSoft.avgSpeed);
                    values.put("nRetryTimes", downSoft.retryTimes);
                    values.put("nDownType", downSoft.downType);
                    values.put("networkType", downSoft.networkType);
                    values.put("nStarttime", downSoft.startTime);
                    values.put("nEndtime", downSoft.endTime);
                    this.getDatabase().insert("DOWNSOFT_STAT", null,
                            values);
                }
            }
            ret = true;
        } catch (Exception ex) {
            ret = false;
        }
        return ret;
    }

    /**
     * Reads the first matching row into a new DownloadInfo, or returns null when no row has this
     * URL.
     */
    public synchronized DownloadInfo findDownloadInfoByUrl(String url)
    {
        DownloadInfo downInfo = null;

        String sql = "select * from DOWNLOAD_FILES where URL = ?";

        Cursor cursor = getDatabase().rawQuery(sql,
                new String[] { String.valueOf(url) });

        cursor.moveToFirst();

        // On an empty result moveToFirst fails and isAfterLast reports true, so downInfo stays
        // null.
        if (!cursor.isAfterLast()) {
            downInfo = new DownloadInfo();

            // Columns are read by position from select *, starting at index 1, so the
            // DOWNLOAD_FILES column order must match these indices; column 0 is never read.
            downInfo.name = cursor.getString(1);
            downInfo.filePath = cursor.getString(2);
            downInfo.versionCode = cursor.getInt(3);
            downInfo.fileSize = cursor.getLong(4);
            downInfo.progress = cursor.getInt(5);
            downInfo.errorCode = cursor.getInt(6);
            downInfo.retryCount = cursor.getInt(7);
            downInfo.url = cursor.getString(8);
            downInfo.fileMd5 = cursor.getString(9);
            downInfo.versionName = cursor.getString(10);
            downInfo.sourcePosition = cursor.getInt(11);
            downInfo.subPosition = cursor.getInt(12);
            downInfo.setState(cursor.getInt(13));
            // The stored number is used as a PageNo ordinal; a value outside 0 to values().length
            // - 1 throws ArrayIndexOutOfBoundsException.
            downInfo.pageNo = PageNo.values()[cursor.getInt(14)];
            downInfo.extra = cursor.getString(15);
            downInfo.tag = cursor.getString(16);
            downInfo.flag = cursor.getInt(17);
            downInfo.resultCode = cursor.getInt(18);
            downInfo.sourceType = cursor.getInt(19);
            downInfo.taskType = cursor.getInt(20);
            // Narrowed to byte, so stored values outside -128 to 127 wrap, e.g. 200 becomes -56.
            downInfo.priority = (byte) cursor.getInt(21);
            downInfo.startTime = cursor.getInt(22);
            downInfo.endTime = cursor.getInt(23);
            downInfo.appId = cursor.getString(24);
            downInfo.remark = cursor.getString(25);
        }

        cursor.close();
        return downInfo;
    }

    /**
     * Lets callers see whether the constructor managed to create DBHelper.
     */
    public boolean hasDbHelper() {
        return (dbHelper != null);
    }

    /**
     * Matches the URL column against downinfo.name, the same key the update methods use. count()
     * without grouping always yields one row, so the result is true exactly when that count is
     * above zero. SQLite treats the lowercase names here the same as DOWNLOAD_FILES and URL.
     */
    public synchronized boolean hasDownloadInfo(DownloadInfo downinfo) {
        String strsql = " select count(id) from download_files where url =?";

        Cursor c = getDatabase().rawQuery(strsql,
                new String[] { String.valueOf(downinfo.name) });
        c.moveToFirst();

        boolean ret = true;

        if (!c.isAfterLast()) {
            if (c.getInt(0) > 0)
                ret = true;
            else {
                ret = false;
            }
        } else {
            ret = false;
        }
        c.close();

        return ret;
    }

    /**
     * If the stored handle reports closed it is passed to dbHelper.onOpen first, but the same
     * object is returned either way. Calling this after close or reset dereferences a null field.
     */
    public SQLiteDatabase getDatabase() {
        if (!database.isOpen()) {
            dbHelper.onOpen(database);
        }
        return database;
    }

    /**
     * moveToLast picks the row the query returns last among several with this PACKAGENAME; no
     * ORDER BY is given, so that order is whatever SQLite produces. Returns null when no row
     * matches.
     */
    public synchronized DownloadInfo findLastDownloadInfoByPackageName(
            String packageName)
    {
        DownloadInfo downInfo = null;

        String sql = "select * from DOWNLOAD_FILES where PACKAGENAME = ?";

        Cursor cursor = getDatabase().rawQuery(sql,
                new String[] { String.valueOf(packageName) });

        cursor.moveToLast();

        if (!cursor.isAfterLast()) {
            downInfo = new DownloadInfo();

            downInfo.name = cursor.getString(1);
            downInfo.filePath = cursor.getString(2);
            downInfo.versionCode = cursor.getInt(3);
            downInfo.fileSize = cursor.getLong(4);
            downInfo.progress = cursor.getInt(5);
            downInfo.errorCode = cursor.getInt(6);
            downInfo.retryCount = cursor.getInt(7);
            downInfo.url = cursor.getString(8);
            downInfo.fileMd5 = cursor.getString(9);
            downInfo.versionName = cursor.getString(10);
            downInfo.sourcePosition = cursor.getInt(11);
            downInfo.subPosition = cursor.getInt(12);
            downInfo.setState(cursor.getInt(13));
            downInfo.pageNo = PageNo.values()[cursor.getInt(14)];
            downInfo.extra = cursor.getString(15);
            downInfo.tag = cursor.getString(16);
            downInfo.flag = cursor.getInt(17);
            downInfo.resultCode = cursor.getInt(18);
            downInfo.sourceType = cursor.getInt(19);
            downInfo.taskType = cursor.getInt(20);
            downInfo.priority = (byte) cursor.getInt(21);
            downInfo.startTime = cursor.getInt(22);
            downInfo.endTime = cursor.getInt(23);
            downInfo.appId = cursor.getString(24);
            downInfo.remark = cursor.getString(25);
        }
        cursor.close();
        return downInfo;
    }

    /**
     * Writes only STATE from versionCode and DLSIZE from sourcePosition, plus PATH from filePath
     * when versionCode is 1, on rows whose URL equals downInfo.name. Returns true unless the
     * update throws.
     */
    public synchronized boolean updateDownloadProgress(DownloadInfo downInfo) {
        boolean result = true;
        ContentValues contVal = new ContentValues();
        contVal.put("STATE", downInfo.versionCode);
        contVal.put("DLSIZE", downInfo.sourcePosition);
        if (downInfo.versionCode == 1)
            contVal.put("PATH", downInfo.filePath);
        try {
            getDatabase().update("DOWNLOAD_FILES",
                    contVal, "URL = ?",
                    new String[] { String.valueOf(downInfo.name) });
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Like findDownloadInfoByUrl, but takes the last matching row instead of the first; returns
     * null when none match.
     */
    public synchronized DownloadInfo findLastDownloadInfoByUrl(String url)
    {
        DownloadInfo downInfo = null;

        String sql = "select * from DOWNLOAD_FILES where url = ?;";

        Cursor cursor = getDatabase().rawQuery(sql,
                new String[] { String.valueOf(url) });

        cursor.moveToLast();

        if (!cursor.isAfterLast()) {
            downInfo = new DownloadInfo();

            downInfo.name = cursor.getString(1);
            downInfo.filePath = cursor.getString(2);
            downInfo.versionCode = cursor.getInt(3);
            downInfo.fileSize = cursor.getLong(4);
            downInfo.progress = cursor.getInt(5);
            downInfo.errorCode = cursor.getInt(6);
            downInfo.retryCount = cursor.getInt(7);
            downInfo.url = cursor.getString(8);
            downInfo.fileMd5 = cursor.getString(9);
            downInfo.versionName = cursor.getString(10);
            downInfo.sourcePosition = cursor.getInt(11);
            downInfo.subPosition = cursor.getInt(12);
            downInfo.setState(cursor.getInt(13));
            downInfo.pageNo = PageNo.values()[cursor.getInt(14)];
            downInfo.extra = cursor.getString(15);
            downInfo.tag = cursor.getString(16);
            downInfo.flag = cursor.getInt(17);
            downInfo.resultCode = cursor.getInt(18);
            downInfo.sourceType = cursor.getInt(19);
            downInfo.taskType = cursor.getInt(20);
            downInfo.priority = (byte) cursor.getInt(21);
            downInfo.startTime = cursor.getInt(22);
            downInfo.endTime = cursor.getInt(23);
            downInfo.appId = cursor.getString(24);
            downInfo.remark = cursor.getString(25);
        }
        cursor.close();
        return downInfo;
    }

    /**
     * Moves every row in state 1 or 0 to state 2 using two separate updates with no transaction,
     * so if the second throws the first has already applied and false is returned. Example: rows
     * in states 0, 1 and 999 end as 2, 2 and 999.
     */
    public synchronized boolean resetDownloadStates()
    {
        ContentValues contVal = new ContentValues();
        contVal.put("STATE", 2);

        try {
            getDatabase().update("DOWNLOAD_FILES", contVal,
                    "STATE = 1", null);
            getDatabase().update("DOWNLOAD_FILES", contVal,
                    "STATE = 0", null);
            return true;
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Skips the write and returns false when subPosition is 0. Otherwise DLSIZE takes
     * sourcePosition, and TOTALSIZE takes subPosition only if it is at least sourcePosition. With
     * sourcePosition 500 and subPosition 1000 both columns are written; with subPosition 400 only
     * DLSIZE is.
     */
    public synchronized boolean updateDownloadSize(DownloadInfo downInfo)
    {
        boolean result = false;
        if (downInfo.subPosition != 0) {
            ContentValues contVal = new ContentValues();
            contVal.put("DLSIZE", downInfo.sourcePosition);
            if (downInfo.subPosition >= downInfo.sourcePosition) {
                contVal.put("TOTALSIZE", downInfo.subPosition);
            }

            try {
                getDatabase().update("DOWNLOAD_FILES",
                        contVal, "URL = ?",
                        new String[] { String.valueOf(downInfo.name) });
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Rewrites every mapped column, ID included, on rows whose URL equals downInfo.name, and
     * returns true even when no row matched. The field-to-column pairing is identical to
     * insertDownloadInfo and must stay so; progress fills both ID and PRODUCTID.
     */
    public synchronized boolean updateDownloadInfo(DownloadInfo downInfo)
    {
        ContentValues contVal = new ContentValues();

        contVal.put("ID", downInfo.progress);
        contVal.put("URL", downInfo.name);
        contVal.put("PATH", downInfo.filePath);
        contVal.put("STATE", downInfo.versionCode);
        contVal.put("DATETIME", downInfo.fileSize);
        contVal.put("PRODUCTID", downInfo.progress);
        contVal.put("SOFTID", downInfo.errorCode);
        contVal.put("FILEID", downInfo.retryCount);
        contVal.put("PACKAGENAME", downInfo.url);
        contVal.put("APPNAME", downInfo.fileMd5);
        contVal.put("ICONURL", downInfo.versionName);
        contVal.put("DLSIZE", downInfo.sourcePosition);
        contVal.put("TOTALSIZE", downInfo.subPosition);
        contVal.put("VERSIONCODE", downInfo.getState());
        // Stores the enum by ordinal, which the readers turn back through PageNo.values(), so
        // reordering PageNo constants changes the meaning of stored rows. A null pageNo throws
        // NullPointerException here, outside the try.
        contVal.put("STATPAGENO", downInfo.pageNo.ordinal());
        contVal.put("PAGENOPATH", downInfo.extra);
        contVal.put("SOFTWARE_VERSION", downInfo.remark);
        contVal.put("LOCATIONID", downInfo.tag);
        contVal.put("ORDERID", downInfo.flag);
        contVal.put("NUSEDTIME", downInfo.resultCode);
        contVal.put("NMAXSPEED", downInfo.sourceType);
        contVal.put("NAVGSPEED", downInfo.taskType);
        contVal.put("NDOWNTYPE", downInfo.priority);
        contVal.put("NSTARTTIME", downInfo.startTime);
        contVal.put("NENDTIME", downInfo.endTime);
        contVal.put("SIGNMD5", downInfo.appId);
        boolean result = false;

        try {
            getDatabase().update("DOWNLOAD_FILES",
                    contVal, "URL = ?",
                    new String[] { String.valueOf(downInfo.name) });
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns rows newest first by DATETIME, which holds the value written from fileSize. Returns
     * null, not an empty array, when the table is empty. The array is sized from getCount and i
     * advances once per row, so it fills exactly.
     */
    public synchronized DownloadInfo[] getAllDownloadInfos()
    {
        DownloadInfo downInfo_array[] = null;

        String sql = "select * from DOWNLOAD_FILES order by DATETIME desc";
        Cursor cursor = getDatabase().rawQuery(sql, null);
        int size = cursor.getCount();
        if (size <= 0) {
            cursor.close();
            return null;
        }

        downInfo_array = new DownloadInfo[size];

        int i = 0;

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            downInfo_array[i] = new DownloadInfo();

            downInfo_array[i].name = cursor.getString(1);
            downInfo_array[i].filePath = cursor.getString(2);
            downInfo_array[i].versionCode = cursor.getInt(3);
            downInfo_array[i].fileSize = cursor.getLong(4);
            downInfo_array[i].progress = cursor.getInt(5);
            downInfo_array[i].errorCode = cursor.getInt(6);
            downInfo_array[i].retryCount = cursor.getInt(7);
            downInfo_array[i].url = cursor.getString(8);
            downInfo_array[i].fileMd5 = cursor.getString(9);
            downInfo_array[i].versionName = cursor.getString(10);
            downInfo_array[i].sourcePosition = cursor.getInt(11);
            downInfo_array[i].subPosition = cursor.getInt(12);
            downInfo_array[i].setState(cursor.getInt(13));
            downInfo_array[i].pageNo = PageNo.values()[cursor
                    .getInt(14)];
            downInfo_array[i].extra = cursor.getString(15);
            downInfo_array[i].tag = cursor.getString(16);
            downInfo_array[i].flag = cursor.getInt(17);
            downInfo_array[i].resultCode = cursor.getInt(18);
            downInfo_array[i].sourceType = cursor.getInt(19);
            downInfo_array[i].taskType = cursor.getInt(20);
            downInfo_array[i].priority = (byte) cursor.getInt(21);
            downInfo_array[i].startTime = cursor.getInt(22);
            downInfo_array[i].endTime = cursor.getInt(23);
            downInfo_array[i].appId = cursor.getString(24);
            downInfo_array[i].remark = cursor.getString(25);

            cursor.moveToNext();

            i++;
        }

        cursor.close();

        return downInfo_array;
    }

    /**
     * Collects rows whose STATE is below 999. Unlike getAllDownloadInfos, an empty result gives an
     * empty list rather than null.
     */
    public synchronized List getUnfinishedDownloadInfos()
    {
        List downInfos = new ArrayList();

        String sql = "select * from DOWNLOAD_FILES where STATE < 999";

        Cursor cursor = getDatabase().rawQuery(sql, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            DownloadInfo downInfo = new DownloadInfo();

            downInfo.name = cursor.getString(1);
            downInfo.filePath = cursor.getString(2);
            downInfo.versionCode = cursor.getInt(3);
            downInfo.fileSize = cursor.getLong(4);
            downInfo.progress = cursor.getInt(5);
            downInfo.errorCode = cursor.getInt(6);
            downInfo.retryCount = cursor.getInt(7);
            downInfo.url = cursor.getString(8);
            downInfo.fileMd5 = cursor.getString(9);
            downInfo.versionName = cursor.getString(10);
            downInfo.sourcePosition = cursor.getInt(11);
            downInfo.subPosition = cursor.getInt(12);
            downInfo.setState(cursor.getInt(13));
            downInfo.pageNo = PageNo.values()[cursor.getInt(14)];
            downInfo.extra = cursor.getString(15);
            downInfo.tag = cursor.getString(16);
            downInfo.flag = cursor.getInt(17);
            downInfo.resultCode = cursor.getInt(18);
            downInfo.sourceType = cursor.getInt(19);
            downInfo.taskType = cursor.getInt(20);
            downInfo.priority = (byte) cursor.getInt(21);
            downInfo.startTime = cursor.getInt(22);
            downInfo.endTime = cursor.getInt(23);
            downInfo.appId = cursor.getString(24);
            downInfo.remark = cursor.getString(25);

            cursor.moveToNext();
            downInfos.add(downInfo);
        }

        cursor.close();
        return downInfos;
    }

    /**
     * Inserts a new row with the same column pairing as updateDownloadInfo, including an explicit
     * ID taken from progress. The row id returned by insert is ignored, so only a thrown exception
     * yields false.
     */
    public synchronized boolean insertDownloadInfo(DownloadInfo downInfo)
    {
        ContentValues contVal = new ContentValues();
        contVal.put("ID", downInfo.progress);
        contVal.put("URL", downInfo.name);
        contVal.put("PATH", downInfo.filePath);
        contVal.put("STATE", downInfo.versionCode);
        contVal.put("DATETIME", downInfo.fileSize);
        contVal.put("PRODUCTID", downInfo.progress);
        contVal.put("SOFTID", downInfo.errorCode);
        contVal.put("FILEID", downInfo.retryCount);
        contVal.put("PACKAGENAME", downInfo.url);
        contVal.put("APPNAME", downInfo.fileMd5);
        contVal.put("ICONURL", downInfo.versionName);
        contVal.put("DLSIZE", downInfo.sourcePosition);
        contVal.put("TOTALSIZE", downInfo.subPosition);
        contVal.put("VERSIONCODE", downInfo.getState());
        contVal.put("STATPAGENO", downInfo.pageNo.ordinal());
        contVal.put("PAGENOPATH", downInfo.extra);
        contVal.put("SOFTWARE_VERSION", downInfo.remark);
        contVal.put("LOCATIONID", downInfo.tag);
        contVal.put("ORDERID", downInfo.flag);
        contVal.put("NUSEDTIME", downInfo.resultCode);
        contVal.put("NMAXSPEED", downInfo.sourceType);
        contVal.put("NAVGSPEED", downInfo.taskType);
        contVal.put("NDOWNTYPE", downInfo.priority);
        contVal.put("NSTARTTIME", downInfo.startTime);
        contVal.put("NENDTIME", downInfo.endTime);
        contVal.put("SIGNMD5", downInfo.appId);
        try {
            getDatabase().insert("DOWNLOAD_FILES",
                    null, contVal);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Drops the shared instance and the references as close does, but closes only dbHelper, not
     * the database handle directly; the next getInstance builds a fresh adapter.
     */
    public void reset() {
        if (dbHelper != null)
            dbHelper.close();
        dbHelper = null;
        database = null;
        instance = null;
    }

    // Groups rows by success flag, then by product id; duplicate products add up their retry counts.
    public HashMap getDownSoftStats()
    {
        // Outer map: Byte success flag to an inner HashMap; inner map: Integer productId to
        // DownSoft. An empty table gives an empty map, never null.
        HashMap statDatas = new HashMap();

        String sql = "select * from DOWNSOFT_STAT";
        Cursor cursor = getDatabase().rawQuery(sql, null);
        cursor.moveToFirst();

        if (!cursor.isAfterLast()) {
            do {
                DownSoft ds = new DownSoft();
                // Columns are looked up by name here, unlike the positional reads of
                // DOWNLOAD_FILES, so column order does not matter for this table.
                ds.productId = cursor.getInt(cursor
                        .getColumnIndex("nProductId"));
                ds.softId = cursor.getInt(cursor
                        .getColumnIndex("nSoftId"));
                ds.fileId = cursor.getInt(cursor
                        .getColumnIndex("nFileId"));
                ds.success = ((byte) cursor.getInt(cursor
                        .getColumnIndex("nSuccess")));
                ds.downSize = cursor.getInt(cursor
                        .getColumnIndex("nDownSize"));
                ds.usedTime = cursor.getInt(cursor
                        .getColumnIndex("nUsedTime"));
                ds.maxSpeed = cursor.getInt(cursor
                        .getColumnIndex("nMaxSpeed"));
                ds.avgSpeed = cursor.getInt(cursor
                        .getColumnIndex("nAvgSpeed"));
                ds.retryTimes = cursor.getInt(cursor
                        .getColumnIndex("nRetryTimes"));
                ds.downType = (byte) cursor.getInt(cursor
                        .getColumnIndex("nDownType"));
                ds.networkType = cursor.getInt(cursor
                        .getColumnIndex("networkType"));
                ds.startTime = cursor.getLong(cursor
                        .getColumnIndex("nStarttime"));
                ds.endTime = cursor.getLong(cursor
                        .getColumnIndex("nEndtime"));
                HashMap productIdSoftdataMap = null;
                if (statDatas.containsKey(Byte.valueOf(ds.success))) {
                    productIdSoftdataMap = (HashMap) statDatas
                            .get(Byte.valueOf(ds.success));
                } else {
                    productIdSoftdataMap = new HashMap();
                    statDatas.put(Byte.valueOf(ds.success), productIdSoftdataMap);
                }

                // When a product repeats under the same flag, the first row's other values are
                // kept and only retryTimes grows. Example: rows with flag 1, product 7 and retries
                // 2 and 3 give one entry with retryTimes 5.
                if (productIdSoftdataMap.containsKey(Integer.valueOf(ds.productId))) {
                    DownSoft old = (DownSoft) productIdSoftdataMap
                            .get(Integer.valueOf(ds.productId));
                    old.retryTimes += ds.retryTimes;
                } else {
                    productIdSoftdataMap.put(Integer.valueOf(ds.productId), ds);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return statDatas;
    }

    /**
     * Deletes every DOWNSOFT_STAT row; returns false only if the delete throws.
     */
    public boolean clearDownSoftStats() {
        try {
            getDatabase().delete("DOWNSOFT_STAT", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Each PAGENO_STAT row becomes one StatData in cursor order; an empty table gives an empty
     * list, never null.
     */
    public ArrayList getPageNoStats()
    {
        ArrayList ret = new ArrayList();

        String sql = "select * from PAGENO_STAT";

        Cursor cursor = getDatabase().rawQuery(sql, null);
        cursor.moveToFirst();

        if (!cursor.isAfterLast()) {
            PageNo.values();
            do {
                StatData sd = new StatData();
                sd.forwardElementId = cursor.getInt(cursor
                        .getColumnIndex("forwardElementId"));
                sd.forwardElementType = ((byte) cursor.getInt(cursor
                        .getColumnIndex("forwardElementType")));
                sd.count = cursor.getInt(cursor
                        .getColumnIndex("count"));
                sd.positionID = cursor.getInt(cursor
                        .getColumnIndex("positionID"));
                // insertPageNoStats stores no statType, so every row read back is tagged
                // StatManager.STAT_TYPE_PageAccess.
                sd.statType = StatManager.STAT_TYPE_PageAccess;

                sd.pageID = cursor.getInt(cursor
                        .getColumnIndex("pageID"));

                sd.networkType = cursor.getInt(cursor
                        .getColumnIndex("networkType"));

                ret.add(sd);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return ret;
    }

    /**
     * Deletes every PAGENO_STAT row; returns false only if the delete throws.
     */
    public boolean clearPageNoStats() {
        try {
            getDatabase().delete("PAGENO_STAT", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }
}
