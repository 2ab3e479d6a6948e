/*
 * Stores gift records in the SQLite table tbl_gift through one shared instance whose db comes from
 * BaseDAO, matching rows by a user value and an owner value for lookup, existence checks, updates
 * and deletes. createTable must run before the other calls touch the table. Methods that need a
 * database do nothing, or return null, false or 0, when db is null. removeUnmatched prunes a
 * user's rows whose owner is not in a given list by calling deleteByUserAndOwner for each stray
 * row.
 */
package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.HashMap;

public class GiftDataDao extends BaseDAO{
	static final String TABLE_NAME = "tbl_gift";
	private static final String ID = "_id";
	private static final String OWNER_UNI = "owner_uni";
	private static final String USER_UNI = "user_uni";
	private static final String ITEM_ID = "itemid";
	private static final String CONTENT = "content";
	private static final String IS_BACK = "isback";
	
	private static GiftDataDao mThis;
	
	public GiftDataDao(Context context) {
		super(context);
	}
	
	/**
	 * Lazily builds the single shared instance with a null context; synchronized so that
	 * concurrent first calls create only one.
	 */
	public static synchronized GiftDataDao getInstance() {
		if (mThis == null)
            mThis = new GiftDataDao(null);
		return mThis;
	}
	
	public int deleteByUserAndOwner(String user, String owner) {
		int cnt = 0;
		// A null user or owner skips the delete and yields 0; otherwise the count of rows removed
		// is returned.
		if (db != null && user != null && owner != null)
			cnt = db.delete(TABLE_NAME, USER_UNI + "=? and " + OWNER_UNI + "=?", new String[] { user, owner });

		return cnt;
	}

	@Override
	public void reset() {
		
	}
	
	@Override
	public BaseData findById(long id) {
		return null;
	}
	
	public GiftData findByUserAndOwner(String user, String owner) {
		GiftData find = null;
		if (db == null)
			return null;

		String[] columns = new String[] { ID, OWNER_UNI, USER_UNI, ITEM_ID,
				CONTENT, IS_BACK };
		Cursor cursor = null;
		try {
			cursor = db.query(TABLE_NAME, columns, USER_UNI + "=? and "
					+ OWNER_UNI + "=?", new String[] { user, owner }, null, null,
					null);

			// Only the first matching row is read, so any further rows with the same user and
			// owner pair are ignored.
			if (cursor.moveToFirst()) {
				find = new GiftData();
				find.id = cursor.getLong(cursor.getColumnIndex(ID));
				find.owner = cursor.getString(cursor
						.getColumnIndex(OWNER_UNI));
				find.user = cursor.getString(cursor.getColumnIndex(USER_UNI));
				find.itemId = cursor.getInt(cursor.getColumnIndex(ITEM_ID));
				find.content = cursor
						.getString(cursor.getColumnIndex(CONTENT));
				find.isBack = cursor.getString(cursor.getColumnIndex(IS_BACK));
			}

		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return find;
	}

	@Override
	public ArrayList query(String selection, String[] selectionArgs) {
		return null;
	}
	
	public void createTable(){
		if (db != null) {
			try {
				db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" 
						+ ID + " INTEGER PRIMARY KEY," 
						+ OWNER_UNI	+ " VARCHAR," 
						+ USER_UNI + " VARCHAR,"
						+ ITEM_ID + " INTEGER,"
						+ CONTENT + " VARCHAR,"
						+ IS_BACK + " VARCHAR" + ")");
		    } catch (SQLException ex) {
			    ex.printStackTrace();
		    } catch (Exception e) {
			    e.printStackTrace();
		    }
		}
	}
	
	public void deleteByUser(long uin){
		// Like the other methods, this one does nothing when there is no database.
		if (db == null)
			return;
		// uin is matched as its decimal text because user_uni is a VARCHAR column; for example,
		// 12345 matches the stored "12345".
		String _id = String.valueOf(uin);
		// began ensures endTransaction runs only after beginTransaction has succeeded.
		boolean began = false;
		try {
			db.beginTransaction();
			began = true;
			db.delete(TABLE_NAME, "user_uni=?", new String[]{_id});
			db.setTransactionSuccessful();
		}catch(SQLException ex){
			ex.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}finally {
			if (began)
				db.endTransaction();
		}
	}
	
	public void  removeUnmatched(String user, String[] owners){
		if (db != null) {
			int i = 0;
			String[] columns = new String[] { ID, OWNER_UNI, USER_UNI };
			HashMap<Long, Integer> ownerKeys = new HashMap<Long, Integer>();

			// Owners are keyed as Long, so a non-numeric entry throws here, outside the try,
			// before anything is deleted.
			for (i = 0; i < owners.length; i++)
				ownerKeys.put(Long.valueOf(owners[i]), Integer.valueOf(i));

			Cursor cursor = null;
			try {
				cursor = db.query(TABLE_NAME, columns, USER_UNI + "=?",
						new String[] { user }, null, null, null);

				if (cursor.moveToFirst()) {
					do {
						GiftData find = new GiftData();
						find.id = cursor.getLong(cursor.getColumnIndex(ID));
						find.owner = cursor.getString(cursor
								.getColumnIndex(OWNER_UNI));
						find.user = cursor.getString(cursor
								.getColumnIndex(USER_UNI));

						// Owners are compared numerically, so a stored "7" matches a listed "007".
						// A stored owner that is not numeric throws, which is caught below and
						// ends the scan early, leaving later rows unchecked.
						if (!ownerKeys.containsKey(Long.valueOf(find.owner))) {
							deleteByUserAndOwner(find.user, find.owner);
						}
					} while (cursor.moveToNext());
				}
			} catch (SQLException ex) {
				ex.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
	}
	
	public void dropTable(){
		if (db != null) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		}
	}

	@Override
	public void insert(BaseData data) {
		if (db != null) {
			GiftData insert = (GiftData) data;
			ContentValues cv = new ContentValues();
			cv.put(OWNER_UNI, insert.owner);
			cv.put(USER_UNI, insert.user);
			// itemId is written as a long, but findByUserAndOwner reads it back with getInt.
			cv.put(ITEM_ID, Long.valueOf(insert.itemId));
			cv.put(CONTENT, insert.content);
			cv.put(IS_BACK, insert.isBack);
			// The new row id is written back into the record; SQLiteDatabase.insert returns -1
			// when the insert fails.
			insert.id = db.insert(TABLE_NAME, null, cv);
		}
	}
	
	public boolean exists(String user, String owner) {
		if (db == null)
			return false;

		String[] columns = new String[] { ID, OWNER_UNI, USER_UNI };
		Cursor cursor = null;
		try {
			cursor = db.query(TABLE_NAME, columns, USER_UNI + "=? and "
					+ OWNER_UNI + "=?", new String[] { user, owner }, null, null, null);

			// True when at least one row matches; the finally block still closes the cursor after
			// this return.
			return cursor.moveToFirst();
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return false;
	}

	@Override
	public void delete(BaseData data) {
		
	}
	
	@Override
	public void modify(BaseData data) {
		if (db != null) {
			GiftData gift = (GiftData) data;

			ContentValues cv = new ContentValues();
			cv.put(OWNER_UNI, gift.owner);
			cv.put(USER_UNI, gift.user);
			cv.put(ITEM_ID, Long.valueOf(gift.itemId));
			cv.put(CONTENT, gift.content);
			cv.put(IS_BACK, gift.isBack);
			// Rows are located by owner and user, not by id, so every row with that pair gets the
			// same values; a null owner or user skips the update.
			if (gift.owner != null && gift.user != null)
				db.update(TABLE_NAME, cv, OWNER_UNI + "=? and " + USER_UNI
						+ "=?", new String[] { gift.owner, gift.user });
		}
	}	
}
