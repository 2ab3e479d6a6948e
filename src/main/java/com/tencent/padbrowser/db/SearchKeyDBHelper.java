/*
 * Stores search keywords in a SQLite table named "searchkey", together with a use count and the
 * time of last use, through the shared DBHelper. The constructor creates the table and its keyword
 * index when they are missing. addSearchKey looks up a keyword's id, then either bumps that row's
 * count and timestamp or inserts a new row with count 1. getSearchKeyList returns every row,
 * most-used first. The static upgrade and recreateTable methods work on a SQLiteDatabase handed to
 * them, so they run without an instance and without the DBHelper field.
 */
package com.tencent.padbrowser.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.padbrowser.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchKeyDBHelper{
	private static final String TAG = "SearchKeyDBHelper";
	
    //TABLE NAME
    public static final String TABLE_SEARCHKEY = "searchkey";

    //TABLE SEARCHKEY'S COLUMNS
    public static final String ID = "id";
    public static final String KEYWORD = "keyword";
    public static final String TIMES = "times";
    /**
     * Both insert and update write System.currentTimeMillis() here, so the column holds the time
     * of last use, not only the creation time.
     */
    public static final String CREATEDATE = "createdate";
    
	// Commands of operating database		
	private static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_SEARCHKEY
        + " (" + ID + " INTEGER PRIMARY KEY autoincrement, "
        + KEYWORD + " TEXT, "
        + TIMES + " INTEGER DEFAULT 1, "
        + CREATEDATE + " INTEGER"
        + ");";
	/**
	 * The index backs the keyword=? lookup in getIdByKey. Its name is repeated literally in
	 * SQL_DROP_INDEX, so the two strings must change together.
	 */
	private static final String SQL_CREATE_INDEX = "CREATE INDEX searchkey_index on searchkey (keyword);";	
	private static final String SQL_DROP_TABLE = "DROP TABLE " + TABLE_SEARCHKEY + ";";
	private static final String SQL_DROP_INDEX = "DROP INDEX searchkey_index;";
    
    /**
     * Lists the current schema's columns. upgrade copies only those of them that also exist in the
     * old table.
     */
    private static final String[] COLUMNS = 
    	new String[]{ID, KEYWORD, TIMES, CREATEDATE};
    
    /**
     * Sorts most-used keywords first.
     */
    private static final String ORDERBY = TIMES + " DESC";
    
    //Querying case
    private static final String WHERE_KEY = KEYWORD + "=?";
    private static final String WHERE_ID = ID + "=?";
   
    /**
     * A non-static inner class, so each instance needs an enclosing SearchKeyDBHelper.
     * getSearchKeyList fills one per row.
     */
    public class SearchKey {
        public int mId;
        public String mKeyword;
        public int mTimes;
        public long mCreateDate;
    }
    
    private DBHelper mDBHelper;
    
    public SearchKeyDBHelper() {
    	mDBHelper = DBHelper.getInstance();
	    	init();
    }
    
	/**
	 * Creates the table and index only when DBHelper reports the table absent. An existing table
	 * is left as it is, even if its layout is older.
	 */
	public synchronized void init() {
    	if (!mDBHelper.exist(TABLE_SEARCHKEY)) {
        	mDBHelper.execSQL(SQL_CREATE_TABLE);
        	mDBHelper.execSQL(SQL_CREATE_INDEX);
		}
	}
    
	
    /**
     * Upgrade the database. 
     * Execute transaction.
     * Import old table data because of compatibility case.
     * 
     * @param db SQLiteDatabase object.
     * @return True: upgrade is finished and successfully, 
     *         False: upgrade is unfinished.
     */
    public static boolean upgrade(SQLiteDatabase db) {
    	// Stays false only when a non-empty old table shares no column with COLUMNS, or when the
    	// copy throws SQLException. A missing or empty table yields true.
    	boolean upgradeResult = false;
    	// Check if it's already existed.
    	if (DBHelper.existTable(db, TABLE_SEARCHKEY) == false) {
    		// If no such table, create it and we're done.
    		createTable(db);
    		upgradeResult = true;
    		return upgradeResult;
    	}
    	// Otherwise, upgrade the table.
    	// Table is already existed, we check the source data at first.
    	String Query = "SELECT * FROM " + SearchKeyDBHelper.TABLE_SEARCHKEY + " LIMIT 1;";
    	// One row is enough to learn both whether any data exists and which column names the old
    	// table has.
    	Cursor c = db.rawQuery(Query, null);
    	try {
	    	if (c != null && c.moveToNext()) {
		    	// If there is data inside the table.
		    	// Build current table structure column list incase we changed it.
	    		// This is going to build new version column list.
				StringBuilder sbColumnNames = new StringBuilder();
				String colName = "";
				// Builds a comma-joined list of the columns both schemas share. For example, an
				// old table with id, keyword and times gives ",id,keyword,times", and the delete
				// below strips the leading comma.
				for (int i = 0; i < COLUMNS.length; i++) {
					colName = COLUMNS[i];
					if (c.getColumnIndex(colName) > -1) {
						sbColumnNames.append(",");
						sbColumnNames.append(colName);
					}
				}
				// With no shared column there is nothing to copy, so the old table stays untouched
				// and false is returned.
				if (sbColumnNames.length() <= 0) {
					return upgradeResult;
				}
				sbColumnNames.delete(0, 1);
				
				// The rename, create, copy, drop and reindex steps share one transaction. On
				// SQLException, endTransaction runs without setTransactionSuccessful, so
				// everything rolls back and the old table keeps its name.
				db.beginTransaction();
				try {
					Logger.d(TAG, "Import old data - begin");
					// Delete index and rename original table at first.
					db.execSQL(SQL_DROP_INDEX);
					// The index was dropped first because SQLite index names are schema-wide. If
					// it stayed on the renamed table, SQL_CREATE_INDEX below would fail on the
					// name.
					db.execSQL("ALTER TABLE " + TABLE_SEARCHKEY + " RENAME TO " + TABLE_SEARCHKEY + "_tmp" + ";");
					// Create new version of table and import data into it.
					db.execSQL(SQL_CREATE_TABLE);
					// Columns missing from the old table take the new table's defaults: times
					// becomes 1 and createdate becomes NULL. Existing ids are copied as they are.
					db.execSQL("INSERT INTO " + TABLE_SEARCHKEY + " (" + sbColumnNames.toString() + ") SELECT " + sbColumnNames.toString() + " FROM " + TABLE_SEARCHKEY + "_tmp" + ";");
					db.execSQL("DROP TABLE " + TABLE_SEARCHKEY + "_tmp" + ";");
					db.execSQL(SQL_CREATE_INDEX);
					
					Logger.d(TAG, "Import old data - done ");
					db.setTransactionSuccessful();
					upgradeResult = true;
				} catch (SQLException se) {
					Logger.d(TAG, "Error occurs while upgrading - " + se);
				} finally {
					db.endTransaction();
				}
	    	} else {
	    		// An empty table has nothing to keep, so it is simply dropped and rebuilt.
	    		Logger.d(TAG, "Drop old empty table and recreate new version of table.");
	    		// Clear whole table, and recreate it.
				recreateTable(db);
				upgradeResult = true;
				return upgradeResult;
	    	}
    	} finally {
			if (c != null) {
				c.close();
			}
		}
    	return upgradeResult;
    }
    
    /**
     * Has no catch, so an SQLException reaches upgrade's caller, unlike recreateTable, which logs
     * and swallows it.
     */
    private static void createTable(SQLiteDatabase db) {
    	db.beginTransaction();
    	try {
			db.execSQL(SQL_CREATE_TABLE);
			db.execSQL(SQL_CREATE_INDEX);
			db.setTransactionSuccessful();
    	} finally {
    		db.endTransaction();
    	}
    }
    
    /**
     * Delete and recreate the table.
     * 
     * @param db SQLiteDatabase object.
     */
    public static void recreateTable(SQLiteDatabase db) {
    	Logger.d(TAG, "recreat table");
    	db.beginTransaction();
		try {
			if (DBHelper.existTable(db, TABLE_SEARCHKEY)) {
				Logger.d(TAG, "drop table");
				db.execSQL(SQL_DROP_TABLE);
			}
			db.execSQL(SQL_CREATE_TABLE);
			db.execSQL(SQL_CREATE_INDEX);
			db.setTransactionSuccessful();
		} catch (SQLException se) {
			Logger.d(TAG, "Error while recreating table - " + se);
		} finally {
			db.endTransaction();
		}
    }
    
    /**
     * Returns false for a null keyword, for a failed update or for a failed insert. A known
     * keyword is updated in place, so each keyword keeps one row.
     */
    public boolean addSearchKey(String keyword) {
    	boolean succA = false;
    	if (keyword != null) {
    		getTimesById(3);
    		int keyid = getIdByKey(keyword);
	        // getIdByKey returns -1 when no row matches, which sends control to the insert branch.
	        if (keyid >= 0) {
	        	Logger.d(TAG, "update key id - " + keyid);
	            succA = updateSearchKey(keyword, keyid);
	        } else {
	        	ContentValues cv = new ContentValues();
		        cv.put(KEYWORD, keyword);
		        cv.put(TIMES, 1);
		        cv.put(CREATEDATE, System.currentTimeMillis());
		        int insertid = mDBHelper.insert(TABLE_SEARCHKEY, cv);
		        Logger.d(TAG, "New insert search key id - " + insertid);
		        // Any returned id above -1 is treated as a successful insert.
		        if (insertid > -1) {
		        	succA = true;
		        }
	        }	
    	}    	
        return succA;
    }
    
    private boolean updateSearchKey(String keyword, int id) {
    	boolean succ = false;
    	if (keyword != null) {
    		ContentValues cv = new ContentValues();
	        // Reads the stored count and writes it back plus one, for example 4 becomes 5. The
	        // read and the write are separate statements.
	        int times = getTimesById(id);
	        cv.put(TIMES, times + 1);
	        cv.put(CREATEDATE, System.currentTimeMillis());
	        
	        // The row is matched by id, not by keyword. Success means at least one row changed.
	        if (mDBHelper.update(TABLE_SEARCHKEY, cv, WHERE_ID, 
	        		new String[] {String.valueOf(id)}) > 0) {
	        	succ = true;
	        }
    	}
    	
        return succ;
    }

    public boolean clearAllSearchKey() {
        // Deletes every row. Returns false when the table was already empty, since no row was
        // removed.
        return mDBHelper.delete(TABLE_SEARCHKEY, null) > 0;
    }
    
    public List<SearchKey> getSearchKeyList() {
    	Cursor c = null;
    	List<SearchKey> searchs = new ArrayList<SearchKey>();
    	try {
			// Reads every row, ordered by times descending.
			c = mDBHelper.query(TABLE_SEARCHKEY, null, ORDERBY);//query all record
			if (c != null && c.moveToFirst()) {		        
		        SearchKey se;
				// Reads by absolute position, so the moveToFirst above only serves to check that
				// the cursor is non-empty.
				for (int i = 0; i < c.getCount(); i++) {
					if (c != null) {
						c.moveToPosition(i);			
						se = new SearchKey();
						se.mId = c.getInt(c.getColumnIndex(ID));
						se.mKeyword = c.getString(c.getColumnIndex(KEYWORD));
						se.mTimes = c.getInt(c.getColumnIndex(TIMES));
						se.mCreateDate = c.getLong(c.getColumnIndex(CREATEDATE));
						searchs.add(se);
					}
			    }
	    	} 
    	} catch (Exception e) {
    		// Return whatever has been read so far.
    	} finally {
    		if (c != null) {
    			c.close();
    		}
    	}
        
        return searchs;
    }
    
    /**
     * Returns the id of the first row whose keyword equals the argument, using SQLite's default
     * comparison, or -1 when none matches.
     */
    private int getIdByKey(String keyword) {
    	int id = -1;
    	Cursor c = null;
        try {
	        c = mDBHelper.query(TABLE_SEARCHKEY, null, WHERE_KEY, 
	    				new String[] {keyword}, null);
	        if (c != null && c.moveToFirst()) {
	        	id = c.getInt(c.getColumnIndex(ID));
	        }
        } finally {
        	if (c != null) {
        		c.close();
        	}
        }
        return id;
    }
    
    /**
     * Defaults to 1 when no row has this id.
     */
    private int getTimesById(int id) {
    	int times = 1;
    	Cursor c = null;
        try {
	        // The int id is concatenated into the selection string rather than bound as an
	        // argument.
	        c = mDBHelper.query(TABLE_SEARCHKEY, ID+ "=" + id);
	        if (c != null && c.moveToFirst()) {
	        	int columnId = c.getColumnIndex(TIMES);
	        	times = c.getInt(columnId);
	        }
        } finally {
        	if (c != null) {
        		c.close();
        	}
        }
        
        return times;
    }
}
