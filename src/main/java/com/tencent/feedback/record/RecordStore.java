/*
 * Stores records waiting for upload in one SQLite table, with static methods to insert records,
 * query the oldest, and delete them by id or by time, type and id bound. An instance acts as a
 * sink: while enabled, it buffers added records in memory and writes them all once twenty are
 * gathered or when flushToDb is called. All instances share one open helper, made lazily from the
 * application context. A record's map is stored as "key=value&..." text and parsed back when
 * queried.
 */
package com.tencent.feedback.record;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.feedback.common.ELog;
import com.tencent.feedback.common.StringUtil;
import com.tencent.feedback.data.FeedbackRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The records waiting for upload, in a database. As a sink it gathers records in memory and
 * writes them in batches.
 */
public class RecordStore implements RecordSink {
    private static final String TABLE = "records";
    /**
     * The number of buffered records at which addRecord writes the buffer to the database.
     */
    private static final int BATCH = 20;
    private static Helper helper;

    private final Context context;
    private final List<FeedbackRecord> pending = new ArrayList<FeedbackRecord>();
    private boolean enable;

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "feedback.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT keeps ids rising without reuse, so ordering by _id gives the oldest
            // records first.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, time INTEGER, name TEXT, map TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Synchronized, so the shared helper is made only once; building it from the application
     * context keeps it from holding an activity.
     */
    private static synchronized SQLiteDatabase db(Context context) {
        if (helper == null) {
            helper = new Helper(context.getApplicationContext());
        }
        return helper.getWritableDatabase();
    }

    public RecordStore(Context context) {
        this.context = context;
    }

    public synchronized void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void addRecord(FeedbackRecord record) {
        boolean full;
        synchronized (this) {
            if (!enable || record == null) {
                return;
            }
            pending.add(record);
            full = pending.size() >= BATCH;
        }
        // The write happens outside the lock, so database work does not block other callers of
        // addRecord.
        if (full) {
            flushToDb();
        }
    }

    /**
     * Writes the gathered records to the database.
     */
    public void flushToDb() {
        List<FeedbackRecord> copy;
        synchronized (this) {
            // Copying and clearing under the lock means each buffered record is written once, even
            // when flushes overlap.
            copy = new ArrayList<FeedbackRecord>(pending);
            pending.clear();
        }
        for (FeedbackRecord r : copy) {
            insertRecord(context, r);
        }
    }

    public static long insertRecord(Context context, FeedbackRecord record) {
        if (context == null || record == null) {
            return -1;
        }
        ContentValues v = new ContentValues();
        v.put("type", record.getType());
        v.put("time", record.getTime());
        v.put("name", record.getName());
        v.put("map", StringUtil.mapToString(record.getMap()));
        // SQLiteDatabase.insert returns -1 on failure, and that value is then stored as the
        // record's id.
        long id = db(context).insert(TABLE, null, v);
        record.setRecordId(id);
        return id;
    }

    /**
     * Deletes the records of the type (any when null) made before time, with ids up to maxId (any
     * when -1); how many were deleted.
     */
    public static int deleteRecords(Context context, String type, int maxId, long time) {
        // For example, type "EUP", maxId 50 and time t give "time < ? AND type = ? AND _id <= ?"
        // with arguments t, "EUP" and "50"; the values go in as arguments, not into the SQL text.
        StringBuilder where = new StringBuilder("time < ?");
        List<String> args = new ArrayList<String>();
        args.add(Long.toString(time));
        if (type != null) {
            where.append(" AND type = ?");
            args.add(type);
        }
        if (maxId != -1) {
            where.append(" AND _id <= ?");
            args.add(Integer.toString(maxId));
        }
        return db(context).delete(TABLE, where.toString(), args.toArray(new String[0]));
    }

    public static void deleteRecordsById(Context context, List<Long> ids) {
        for (Long id : ids) {
            // Deletes one id at a time; an empty list deletes nothing.
            db(context).delete(TABLE, "_id = ?", new String[] { id.toString() });
        }
    }

    /**
     * The oldest records, at most limit of them.
     */
    public static List<FeedbackRecord> queryRecords(Context context, long limit) {
        List<FeedbackRecord> list = new ArrayList<FeedbackRecord>();
        Cursor c = db(context).query(TABLE, null, null, null, null, null, "_id ASC", Long.toString(limit));
        try {
            while (c.moveToNext()) {
                FeedbackRecord r = new FeedbackRecord();
                r.setRecordId(c.getLong(c.getColumnIndex("_id")));
                r.setType(c.getString(c.getColumnIndex("type")));
                r.setTime(c.getLong(c.getColumnIndex("time")));
                r.setName(c.getString(c.getColumnIndex("name")));
                Map<String, String> map = new HashMap<String, String>();
                // "a=1&b=x=y" gives a=1 and b=x=y, since only the first '=' splits a pair. A pair
                // with no key or no '=' is skipped, so an empty string gives an empty map.
                for (String pair : c.getString(c.getColumnIndex("map")).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        map.put(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
                r.setMap(map);
                list.add(r);
            }
        } finally {
            c.close();
        }
        ELog.debug("queried records: " + list.size());
        return list;
    }
}
