/*
 * Keeps one application-list blob per pair of user uin and owner uin in the table tbl_AppList. A
 * caller can check for a pair with exists and then either insert a new row or modify the existing
 * one, and read it back with findByUserAndOwner. Every method except getInstance and createTable
 * does nothing and returns null, false or 0 when db is null.
 */
package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;

public class AppListDataDao extends BaseDAO {
	static final String TABLE_NAME = "tbl_AppList";
	private static AppListDataDao mThis = null;
	private static final String DATA = "data";
	private static final String USER_UNI = "user_uni";
	private static final String OWNER_UNI = "owner_uni";
	/**
	 * The INTEGER PRIMARY KEY column. insert reads back the value SQLite generates for it.
	 */
	private static final String ID = "_id";

	public synchronized static AppListDataDao getInstance() {
		// The method is synchronized, so concurrent first calls share one instance, and it is
		// built with a null context.
		if (mThis == null) {
			mThis = new AppListDataDao(null);
		}
		return mThis;
	}

	public AppListDataDao(Context context) {
		super(context);
	}

	@Override
	public void reset() {

	}

	/**
	 * 创建应用列表数据表
	 */
	public void createTable() {
		if (db != null) {
			try {
				final String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
						+ " (" + ID + " INTEGER PRIMARY KEY," + OWNER_UNI
						+ " VARCHAR," + USER_UNI + " VARCHAR," + DATA
						+ " BLOB)";
				db.execSQL(sql);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Deletes every row for this user uin across all owners, inside a transaction that rolls back
	 * on any exception.
	 */
	public void deleteByUin(long lUin) {
		String strUin = String.valueOf(lUin);
		if (db == null) {
			return;
		}
		try {
			db.beginTransaction();
			db.delete(TABLE_NAME, USER_UNI + "=?", new String[] { strUin });
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Returns the number of rows deleted for the user and owner pair.
	 */
	public int deleteByUsers(String strUserUin, String strOwnerUin) {
		if (db == null) {
			return 0;
		} else {
			return db.delete(TABLE_NAME, USER_UNI + "=?"
					+ " and " + OWNER_UNI + "=?",
					new String[] { strUserUin, strOwnerUin });
		}
	}

	public void dropTable() {
		if (db != null) {
			final String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
			db.execSQL(sql);
		}
	}

	@Override
	public void insert(BaseData data) {
		// db.insert returns the new row id, or -1 on failure, and that value is stored in pd.id.
		if (db != null) {
			AppListData pd = (AppListData) data;
			ContentValues values = new ContentValues();
			values.put(OWNER_UNI, pd.ownerUin);
			values.put(USER_UNI, pd.userUin);
			values.put(DATA, pd.data);
			long id = db.insert(TABLE_NAME, null, values);
			pd.id = id;
		}
	}

	@Override
	public void modify(BaseData data) {
		// Rewrites every row matching the pd.ownerUin and pd.userUin pair. When no row matches,
		// nothing is written, so a new pair must go through insert.
		if (db != null) {
			AppListData pd = (AppListData) data;
			ContentValues values = new ContentValues();
			values.put(OWNER_UNI, pd.ownerUin);
			values.put(USER_UNI, pd.userUin);
			values.put(DATA, pd.data);
			db.update(TABLE_NAME, values, OWNER_UNI + "=?"
					+ " and " + USER_UNI + "=?",
					new String[] { pd.ownerUin, pd.userUin });
		}
	}

	@Override
	public void delete(BaseData data) {

	}

	@Override
	public BaseData findById(long id) {
		return null;
	}

	@Override
	public ArrayList query(String sql, String[] selectArgs) {
		return null;
	}

	/**
	 * Returns true when at least one row matches the pair. It returns false on a query failure.
	 */
	public boolean exists(String strUserUin, String strOwnerUin) {
		boolean ib = false;
		if (db == null) {
			return ib;
		}
		String[] scolumns = { ID, OWNER_UNI, USER_UNI };
		Cursor cursor = null;
		try {
			cursor = db.query(TABLE_NAME, scolumns, USER_UNI + "=? and "
					+ OWNER_UNI + "=?", new String[] { strUserUin, strOwnerUin },
					null, null, null);
			if (cursor.moveToFirst()) {
				ib = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return ib;
	}

	public AppListData findByUserAndOwner(String strUser, String strOwner) {
		AppListData pd = null;
		if (db == null) {
			return pd;
		}

		String[] columns = { ID, OWNER_UNI, USER_UNI, DATA };
		Cursor cursor = null;
		try {
			cursor = db.query(TABLE_NAME, columns, USER_UNI + "=? and "
					+ OWNER_UNI + "=?", new String[] { strUser, strOwner },
					null, null, null);
			// Only the first matching row is read, with columns looked up by name. The result is
			// null when no row matches or the query fails.
			if (cursor.moveToFirst()) {
				pd = new AppListData();
				pd.id = cursor.getLong(cursor.getColumnIndex(ID));
				pd.ownerUin = cursor.getString(cursor.getColumnIndex(OWNER_UNI));
				pd.userUin = cursor.getString(cursor.getColumnIndex(USER_UNI));
				pd.data = cursor.getBlob(cursor.getColumnIndex(DATA));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return pd;
	}

}
