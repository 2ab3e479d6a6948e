/*
 * Stores visitor records in the SQLite table tbl_visitor, where each row holds an owner, a user,
 * an integer type and a data blob. The triple of owner, user and type is the lookup key for
 * modify, exists and findVisitor. deleteVisitor matches owner and user across all types, and
 * deleteByUser matches the user across all owners and types. Every method that touches db first
 * checks it for null, and createTable must run before the other calls because they assume the
 * table exists.
 */
package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;

public class VisitorDataDao extends BaseDAO {

    private static final String OWNER_UNI = "owner_uni";

    private static final String USER_UNI = "user_uni";

    private static final String TYPE = "type";

    private static final String DATA = "data";

    private static final String ID = "_id";
    
    static final String TABLE_NAME = "tbl_visitor";

    /**
     * Created lazily by getInstance and then shared.
     */
    private static VisitorDataDao mThis;

    public VisitorDataDao(Context context) {
        super(context);
    }

    /**
     * Synchronized, so threads racing on the first call still end up with one instance; that
     * instance is built with a null context, unlike direct constructor calls.
     */
    public static synchronized VisitorDataDao getInstance() {
        if (mThis == null) {
            mThis = new VisitorDataDao(null);
        }

        return mThis;
    }

    /**
     * 创建表
     */
    public void createTable() {
        if (db == null) {
            return;
        }
        try {
            // IF NOT EXISTS makes repeat calls harmless; an INTEGER PRIMARY KEY column takes the
            // row's id, so the id returned by insert lines up with _id.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                    + ID + " INTEGER PRIMARY KEY," + OWNER_UNI + " VARCHAR,"
                    + USER_UNI + " VARCHAR," + TYPE + " INTEGER," + DATA
                    + " BLOB)");
        } catch (SQLException e) {
            // Failures are only printed, so the caller cannot tell that the table was not created.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除表
     */
    public void dropTable() {

        if (db == null) {
            return;
        }

        // There is no catch here, so an SQLException reaches the caller.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    @Override
    public void reset() {
    }

    /**
     * 插入
     */
    @Override
    public void insert(BaseData baseData) {
        if (db == null) {
            return;
        }
        // Any BaseData that is not a VisitorData makes this cast throw.
        VisitorData data = (VisitorData) baseData;
        ContentValues values = new ContentValues();
        values.put(OWNER_UNI, data.ownerUni);
        values.put(USER_UNI, data.userUni);
        values.put(TYPE, data.type);
        values.put(DATA, data.data);
        long id = db.insert(TABLE_NAME, null, values);
        // Copies the id returned by the insert back into the object, so the caller learns the new
        // row's key.
        data.id = id;
    }

    @Override
    public void delete(BaseData data) {

    }

    /**
     * 更新 owner_uni、user_uni 和 type 都匹配的记录
     */
    @Override
    public void modify(BaseData baseData) {
        if (db == null) {
            return;
        }

        VisitorData data = (VisitorData) baseData;
        ContentValues values = new ContentValues();
        values.put(OWNER_UNI, data.ownerUni);
        values.put(USER_UNI, data.userUni);
        values.put(TYPE, data.type);
        values.put(DATA, data.data);
        // This rewrites every row whose owner, user and type all match; it removes nothing, and
        // matching no row leaves the table unchanged.
        db.update(TABLE_NAME, values, OWNER_UNI + "=? and " + USER_UNI + "=? and " + TYPE + "=?",
                new String[] { String.valueOf(data.ownerUni), String.valueOf(data.userUni),
                        String.valueOf(data.type) });
    }

    /**
     * Removes rows of this user under this owner, whatever their type, and returns how many rows
     * went; it returns 0 when there is no database.
     */
    public int deleteVisitor(String uni, String ownerUni) {
        if (db == null) {
            return 0;
        }

        // The clause names USER_UNI first, so the arguments must come in the order uni, then
        // ownerUni.
        return db.delete(TABLE_NAME, USER_UNI + "=? and " + OWNER_UNI + "=?",
                new String[] { String.valueOf(uni), String.valueOf(ownerUni) });
    }

    public void deleteByUser(long userUni) {
        // Like the other methods, this one does nothing when there is no database.
        if (db == null) {
            return;
        }
        String strUin = String.valueOf(userUni);
        boolean began = false;
        try {
            db.beginTransaction();
            // The flag is set only after beginTransaction returns, so finally never ends a
            // transaction that did not start.
            began = true;
            db.delete(TABLE_NAME, USER_UNI + "=?",
                    new String[] { strUin });
            // Without this mark, endTransaction would roll the delete back.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (began) {
                db.endTransaction();
            }
        }
    }
    
    /**
     * 判断是否存在
     */
    public boolean exists(String uni, String ownerUni,int type) {

        // Returns false when there is no database, no row matches the triple, or the query throws.
        if (db == null) {
            return false;
        }

        boolean result = false;

        Cursor cursor = null;
        String[] columns = new String[] { ID, OWNER_UNI, USER_UNI };
        try {

            cursor = db.query(TABLE_NAME, columns, USER_UNI + "=? and " + OWNER_UNI + "=? and " + TYPE + "=?",
                    new String[] { String.valueOf(uni), String.valueOf(ownerUni), String.valueOf(type) },
                    null, null, null);

            if (cursor.moveToFirst()) {
                // Returning inside try still runs finally, so the cursor is closed.
                return true;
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

        return result;
    }
    
    /**
     * 查询访客记录
     */
    public VisitorData findVisitor(String uni, String ownerUni,int type) {

        // Returns only the first row matching the triple; the query has no ORDER BY, so with
        // duplicates the choice of row is not fixed. It returns null on no match or on error.
        if (db == null) {
            return null;
        }

        VisitorData result = null;

        Cursor cursor = null;
        String[] columns = new String[] { ID, OWNER_UNI, USER_UNI,TYPE,DATA };
        try {

            cursor = db.query(TABLE_NAME, columns, USER_UNI + "=? and " + OWNER_UNI + "=? and " + TYPE + "=?",
                    new String[] { String.valueOf(uni), String.valueOf(ownerUni), String.valueOf(type) },
                    null, null, null);

            if (cursor.moveToFirst()) {
            	result = new VisitorData();
            	// Columns are found by name, so the order of the columns array does not matter.
            	result.id = cursor.getLong(cursor.getColumnIndex(ID));
            	result.ownerUni = cursor.getString(cursor
						.getColumnIndex(OWNER_UNI));
            	result.userUni = cursor
						.getString(cursor.getColumnIndex(USER_UNI));
            	result.type = cursor.getInt(cursor.getColumnIndex(TYPE));
            	result.data = cursor.getBlob(cursor.getColumnIndex(DATA));
				return result;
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

        return result;
    }

    @Override
    public ArrayList query(String Condition, String[] selectionArgs) {
        return null;
    }

    @Override
    public BaseData findById(long id) {
        return null;
    }

}
