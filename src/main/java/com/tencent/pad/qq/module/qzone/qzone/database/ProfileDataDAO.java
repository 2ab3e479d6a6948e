/*
 * Stores and reads cached profile blobs in the tbl_profile SQLite table through the db handle
 * inherited from BaseDAO, keyed by a pair of uin strings. saveProfile is the write path: modify
 * deletes any row for the pair, then insert adds the new row, both inside one transaction.
 * queryProfile reads back the first row for a pair, and deleteByUin clears every row for one uin.
 * createTable must have run before any of these calls.
 */
package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;

public class ProfileDataDAO extends BaseDAO{
	
	// 表名
	static final String TABLE_NAME = "tbl_profile";
	
	// 单实例
	static ProfileDataDAO mThis = null;

	protected Context context = null;

	private String idColumn = "profile_id";
	
	private String uinColumn = "profile_uin";
	
	private String ownerUinColumn = "profile_ownerUin";
	
	private String sizeColumn = "profile_size";
	
	private String dataColumn = "profile_data";

	private final int limit = 200;
	
	// 构造
	public ProfileDataDAO(Context mContext) {
		super(mContext);
	}
	
	// 获得自己的实例
	public static synchronized ProfileDataDAO getInstance(){
		// Built lazily with a null Context; synchronized so concurrent first callers share one
		// instance.
		if(mThis == null){
			mThis = new ProfileDataDAO(null);
		}
		return mThis;
	}
	
	/**
	 * 删除该uin的资料
	 * @param uin
	 */
	public void deleteByUin(long uin){
		
		String args = String.valueOf(uin);
		try {
			// The delete runs in a transaction: endTransaction in finally commits only if
			// setTransactionSuccessful was reached, so an exception leaves the table unchanged.
			db.beginTransaction();
			db.delete(TABLE_NAME, 
					uinColumn + "=?",
					new String[] { args });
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
	 * 查询资料信息
	 * 
	 */
	public ProfileData queryProfile(String uin,String ownerUin){
		
		Cursor mCursor = null;
		ProfileData data = null;
		try {
			db.beginTransaction();
			String  sql = "SELECT * FROM " + TABLE_NAME +
				" WHERE " + uinColumn + " = ?" +
				" AND " + ownerUinColumn + " = ?";
			
			mCursor = db.rawQuery(sql,new String[] { uin, ownerUin });
			if(mCursor != null){
				// Only the first matching row is read; with no match data stays null and null is
				// returned.
				if(mCursor.getCount() > 0){
					mCursor.moveToFirst();
					data = new ProfileData();
					// Cursor indexes follow the createTable column order: 0 id, 1 profile_uin, 2
					// profile_ownerUin, 3 size, 4 data.
					data.id = mCursor.getInt(0);
					// Column 1 (profile_uin) goes into ownerUin and column 2 into userUin, the
					// same crossing insert uses, so a saved object reads back with its fields in
					// place.
					data.ownerUin = mCursor.getString(1);
					data.userUin = mCursor.getString(2);
					data.dataLength = mCursor.getInt(3);
					data.data = mCursor.getBlob(4);
				}
			}
			// Closed and nulled here so the finally block does not close it a second time.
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
			if(mCursor != null)
				mCursor.close();
			db.endTransaction();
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
	
	// 更新
	public void saveProfile(ProfileData data){
		try {
			// modify's delete and the insert share one transaction, so an exception between them
			// rolls the delete back.
			db.beginTransaction();
			modify(data);
			insert(data);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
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
			// This column order fixes the cursor indexes queryProfile reads; adding or reordering
			// columns would shift them.
			String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + 
			idColumn + " INTEGER PRIMARY KEY," +
			uinColumn + " " + "VARCHAR," +
			ownerUinColumn + " VARCHAR," +
			sizeColumn + " INTEGER," +
			dataColumn + " BLOB)";


			db.execSQL(sql);
		}
	}

	// 增加
	@Override
	protected void insert(BaseData data) {
		if(db != null){
			ProfileData dataProfile = (ProfileData)data;
			ContentValues contentValues = new ContentValues();
			// The object's ownerUin is stored in profile_uin and its userUin in profile_ownerUin;
			// queryProfile and modify use the same mapping.
			contentValues.put(uinColumn, dataProfile.ownerUin);
			contentValues.put(ownerUinColumn, dataProfile.userUin);
			contentValues.put(sizeColumn, dataProfile.dataLength);
			contentValues.put(dataColumn, dataProfile.data);
			long rowId = db.insert(TABLE_NAME, null, contentValues) + 1L;
		}
	}
	
	// 删除
	@Override
	protected void delete(BaseData data) {
		
	}

	@Override
	public void modify(BaseData data) {
		ProfileData mProfile = (ProfileData)data;
		
		// Deletes every row for the pair, matching with the same field-to-column mapping as
		// insert.
		int rowId = db.delete(TABLE_NAME,
				uinColumn + "=?" + " AND " +
				ownerUinColumn + "=?",
				new String[]{ mProfile.ownerUin, mProfile.userUin }) + 1;
	
	}

}
