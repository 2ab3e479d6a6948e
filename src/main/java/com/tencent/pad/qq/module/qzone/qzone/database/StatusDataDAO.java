/*
 * Keeps status records in the tbl_status SQLite table through the db handle inherited from
 * BaseDAO, each keyed by an index string, uin, owner uin and integer type. replaceStatus is the
 * write path: it deletes the row for that key and inserts the new one in a single transaction.
 * queryStatus reads the first row for a key back into a StatusData, and deleteByUin removes every
 * row for one uin. In StatusData the type field carries the index column and kind carries the
 * integer type column.
 */
package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;

public class StatusDataDAO extends BaseDAO{
	
	// 表名
	static final String TABLE_NAME = "tbl_status";
	
	// 单实例
	static StatusDataDAO mThis = null;

	protected Context context = null;

	private String idColumn = "status_id";
	
	private String indexColumn = "status_index";

	private String uinColumn = "status_uin";
	
	private String ownerUinColumn = "status_ownerUin";
	
	public String typeColumn = "status_type";
	
	private String statusColumn = "status_status";

	// 构造
	public StatusDataDAO(Context mContext) {
		super(mContext);
	}
	
	// 获得自己的实例
	public static synchronized StatusDataDAO getInstance(){
		// Built lazily with a null Context; synchronized so concurrent first callers share one
		// instance.
		if(mThis == null){
			mThis = new StatusDataDAO(null);
		}
		return mThis;
	}
	
	/**
	 * 替换状态
	 * 
	 */
	public void replaceStatus(String uin,String ownerUin,StatusData data){
		
		try {
			db.beginTransaction();
			// Bind order matches the WHERE clause: data.type is the index, data.uin the uin, the
			// ownerUin argument the owner, and data.kind the type.
			db.delete(TABLE_NAME, 
					indexColumn + "=?" + " AND " +
					uinColumn + "=?" + " AND " +
					ownerUinColumn + "=?" + " AND " +
					typeColumn + "=?",
					new String[] { data.type,data.uin,ownerUin,String.valueOf(data.kind)});
			insert(data);
			// Committed only when both the delete and the insert ran without exception; otherwise
			// endTransaction rolls the delete back.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Wrapped so a failure in endTransaction is only logged and never escapes the
				// method.
				db.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 删除该uin的状态
	 * @param uin
	 */
	public void deleteByUin(long uin){
		
		String args = String.valueOf(uin);
		try {
			db.beginTransaction();
			// Removes rows for this uin under every owner, index and type.
			db.delete(TABLE_NAME, 
					uinColumn + "=?",
					new String[] { args });
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				db.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 查询状态
	 * 
	 */
	public StatusData queryStatus(String uin,String ownerUin,int type,String index){
		
		Cursor mCursor = null;
		StatusData data = null;
		try {
			db.beginTransaction();
			// type is an int, so it is concatenated straight into the SQL (type 3 gives
			// status_type = 3); the string keys are bound as parameters.
			String  sql = "SELECT * FROM " + TABLE_NAME +
				" WHERE " + uinColumn + " = ?" +
				" AND " + ownerUinColumn + " = ?" +
				" AND " + typeColumn + " = " + type +
				" AND " + indexColumn + " = ?";
			

			mCursor = db.rawQuery(sql,new String[] { uin, ownerUin, index });
			// With a null cursor or no matching row the method returns null.
			if(mCursor != null && mCursor.getCount() > 0){
				mCursor.moveToFirst();
				data = new StatusData();
				// Cursor indexes follow createTable: 0 id, 1 index (into type), 2 uin, 3 ownerUin,
				// 4 type (into kind), 5 status.
				data.id = mCursor.getInt(0);
				data.type = mCursor.getString(1);
				data.uin = mCursor.getString(2);
				data.ownerUin = mCursor.getString(3);
				data.kind = mCursor.getInt(4);
				data.status = mCursor.getInt(5);
			}else {
				data = null;
			}
			
			
			if(mCursor != null){
				mCursor.close();
				mCursor = null;
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCursor != null)
				mCursor.close();
			try {
				// Wrapped so a failure in endTransaction is only logged and the result computed
				// above is still returned.
				db.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			
		return data;
	}

	// 没有用
	@Override
	public BaseData findById(long id) {
		return null;
	}

	// 没有用
	@Override
	public ArrayList query(String condition, String[] args) {
		return null;
	}

	@Override
	public void reset() {
		
	}

	@Override
	public void update(BaseData data) {
		if(exists((FeedData)data)){
			delete(data);
		}else{
			insert(data);
		}
	}
	
	// 是否存在
	public boolean exists(BaseData data) {
		return false;
	}

	// 删除表
	public void dropTable() {
		if(db != null){
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		}
	}

	// 创建表
	public void createTable() {
		if(db != null){
			// This column order fixes the cursor indexes queryStatus reads; adding or reordering
			// columns would shift them.
			String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + 
			idColumn + " INTEGER PRIMARY KEY," +
			indexColumn + " " + "VARCHAR," +
			uinColumn + " VARCHAR," +
			ownerUinColumn + " VARCHAR," +
			typeColumn + " INTEGER," +
			statusColumn + " INTEGER)";


			db.execSQL(sql);
		}
	}

	// 增加
	@Override
	protected void insert(BaseData data) {
		if(db != null){
			StatusData dataStatus = (StatusData)data;
			ContentValues contentValues = new ContentValues();
			// The type field goes to status_index and kind to status_type, the same mapping
			// replaceStatus and queryStatus use.
			contentValues.put(indexColumn, dataStatus.type);
			contentValues.put(uinColumn, dataStatus.uin);
			contentValues.put(ownerUinColumn, dataStatus.ownerUin);
			contentValues.put(typeColumn, dataStatus.kind);
			contentValues.put(statusColumn, dataStatus.status);
			long rowId = db.insert(TABLE_NAME, null, contentValues) + 1L;
		}
	}

	// 删除
	@Override
	protected void delete(BaseData data) {
		
	}
	
	// 没有用
	@Override
	public void modify(BaseData data) {
		
	}

}
