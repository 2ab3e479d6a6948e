/*
 * Caches one portrait URL per user in the PortraitUrl SQLite table through the db handle inherited
 * from BaseDAO, with the user id stored as a decimal string in the uin column. update is the write
 * path: hasTable checks whether a row exists for the id, then delete rewrites that row in place or
 * insert adds a new one. findById reads the URL back, and modify removes every row for an id.
 */
package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;

public class ProtraitUrlDAO extends BaseDAO{
	
	// 表名
	static final String TABLE_NAME = "PortraitUrl";
	
	// 单实例
	static ProtraitUrlDAO mThis = null;

	Context context = null;

	// 构造
	public ProtraitUrlDAO(Context mContext) {
		super(mContext);
	}
	
	// 获得自己的实例
	public static synchronized ProtraitUrlDAO getInstance(){
		if(mThis == null){
			// Built lazily with a null Context; synchronized so concurrent first callers share one
			// instance.
			mThis = new ProtraitUrlDAO(null);
		}
		return mThis;
	}

	@Override
	public BaseData findById(long id) {
		
		Cursor mCursor = null;
		// Created up front, so an object is returned even with no db or no matching row; its
		// fields then keep their defaults.
		ProtraitUrlData data = new ProtraitUrlData();
		try {
			if(db != null){
				// The long id is matched as a string because uin is a VARCHAR holding
				// String.valueOf of the id, e.g. 12345 becomes "12345".
				mCursor = db.query(TABLE_NAME, null, 
						"uin=?", 
						new String[]{String.valueOf(id)}, 
						null, null, null);
				if (mCursor != null) {
					if (mCursor.getCount() <= 0) {
					}else{
						mCursor.moveToFirst();
						data.userId = id;
						// Index 2 is url in the id, uin, url column order set by createTable.
						data.url = mCursor.getString(2);
					}
				}
				if (mCursor != null) {
					mCursor.close();
					mCursor = null;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(mCursor != null){
				mCursor.close();
			}
		}
		
		return data;
	}

	@Override
	public ArrayList query(String condition, String[] args) {
		return null;
	}

	@Override
	public void reset() {

	}

	// 更新
	@Override
	public void update(BaseData data) {
		// hasTable here tests for a row of this user, not for a table.
		if(hasTable(String.valueOf(((ProtraitUrlData)data).userId))){
			delete(data);
		}else{
			insert(data);
		}
	}
	
	// 是否存在
	@Override
	public boolean hasTable(String mName) {
		boolean result = false;
		Cursor mCursor = null;
		if(db != null){
			// 查询失败或没有游标时按已存在处理
			int count = 1;
			try {
				String  sql = "SELECT uin FROM " + TABLE_NAME +
					" WHERE uin = ?";
				
				mCursor = db.rawQuery(sql,new String[] { mName });
				if(mCursor != null){
					count = mCursor.getCount();
				}
			} catch (SQLException e) {
				e.printStackTrace();		
			} catch (Exception e) {
				e.printStackTrace();		
			} finally {
				if(mCursor != null){
					mCursor.close();
				}
			}
			// Because count starts at 1, a failed query or a null cursor also yields true, which
			// sends update to rewrite rather than add.
			if(count > 0){
				result = true;
			}
		}
		return result;
	}
	

	// 创建表
	public void createTable() {
		if(db != null){
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (id INTEGER PRIMARY KEY,uin VARCHAR,url VARCHAR)");
		}
	}
	
	// 删除表
	public void dropTable() {
		if(db != null){
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		}
	}
	
	// 增加
	@Override
	public void insert(BaseData data) {
		if(db != null){
			ProtraitUrlData dataProtraitUrl = (ProtraitUrlData)data;
			ContentValues contentValues = new ContentValues();
			contentValues.put("uin", String.valueOf(dataProtraitUrl.userId));
			contentValues.put("url", dataProtraitUrl.url);
		    db.insert(TABLE_NAME, null, contentValues);
		}
	}

	@Override
	public void delete(BaseData data) {
		if(db != null){
			ProtraitUrlData dataProtraitUrl = (ProtraitUrlData)data;
			ContentValues contentValues = new ContentValues();
			contentValues.put("uin", String.valueOf(dataProtraitUrl.userId));
			contentValues.put("url", dataProtraitUrl.url);
		    // Rewrites uin and url of the rows matching this uin via db.update; when no row
		    // matches, nothing is added.
		    db.update(TABLE_NAME, contentValues, "uin=?",new String[]{ String.valueOf(dataProtraitUrl.userId)});
		}
	}

	@Override
	public void modify(BaseData data) {
		if(db != null){
			ProtraitUrlData mProfile = (ProtraitUrlData)data;
			// Removes all rows for the id, including any duplicates.
			db.delete(TABLE_NAME,
					"uin=?",
					new String[] { String.valueOf(mProfile.userId)});
		}
	}
	
}
