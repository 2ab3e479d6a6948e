/*
 * Stores and reads message records in a SQLite table, one row per message with two uin columns, a
 * message index, a publish time, a flag, and two length-plus-blob pairs. Callers get one shared
 * instance from getInstance, and createTable must have run before any read or write. loadMessages
 * pages older rows for a uin pair and may append an in-memory marker with moreFlag 1 and messageId
 * -1. syncMessages merges a freshly fetched list into the stored rows and writes new entries
 * through insert. Reads and updates run inside a transaction on the inherited db handle, print any
 * exception and return an empty or null result instead of throwing.
 */
package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reuses the inherited db handle for every statement; the column-name fields below fix the column
 * order that the cursor reads by position.
 */
public class MessageDataDAO extends BaseDAO {

    /**
     * Table name shared by every query here and by createTable and dropTable.
     */
    static final String TABLE_NAME = "tbl_message";

    /**
     * Filled on the first getInstance call and kept for the life of the process.
     */
    static MessageDataDAO mThis = null;


    protected Context context = null;
    /**
     * The order these columns take in createTable gives the cursor positions 0 to 9 used below, so
     * reordering them breaks every getInt or getBlob call.
     */
    private String messageIdColumn = "message_id";
    private String messageIndexColumn = "message_index";
    private String messageUinColumn = "message_uin";
    private String messageOwnerUinColumn = "message_ownerUin";    
    private String messagePubDateColumn = "message_pubdate";
    /**
     * Holds 1 for marker rows, which syncMessages deletes, and 0 for ordinary message rows.
     */
    public String messageFlagColumn = "message_flag";
    private String messageSizeColumn = "message_size";
    private String messageDataColumn = "message_data";
    private String messageSizeDetailColumn = "message_sizeDetail";
    private String messageDataDetailColumn = "message_dataDetail";


    /**
     * Passes the context to BaseDAO; the context field above is not set here.
     */
    public MessageDataDAO(Context context) {
        super(context);
    }

    /**
     * Synchronized so that two threads calling at the same time cannot build two instances; the
     * shared instance is built with a null context.
     */
    public static synchronized MessageDataDAO getInstance() {
        if (mThis == null) {
            mThis = new MessageDataDAO(null);
        }
        return mThis;
    }

    /**
     * Returns up to count rows for the uin pair whose pubdate is strictly below lastPubdate,
     * newest first. When the page is full it adds a marker entry, so the caller knows older rows
     * may exist. For example, with count 20 and 20 rows returned, the list holds 21 entries. With
     * 15 rows it holds 15. On any exception it returns the rows read so far.
     */
    public List loadMessages(String uin, String ownerUin, final int lastPubdate, final int count) {
        List list = new ArrayList();

        Cursor cursor = null;

        try {

            db.beginTransaction();
            // The two uins are bound as parameters, but lastPubdate and count are written into the
            // SQL text. LIMIT 0,count reads from offset 0.
            String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " +this.messageUinColumn
            + " = ?"
            + " AND "+this.messageOwnerUinColumn
            + " = ?"
            + " AND " + messagePubDateColumn
            + " < " + lastPubdate
                    + " ORDER BY " + messagePubDateColumn + " DESC"
                    + " LIMIT 0," + count;
            // String.valueOf turns a null uin into the text "null", so a null argument matches no
            // real row instead of failing.
            cursor = db.rawQuery(sql, new String[] { String.valueOf(uin), String.valueOf(ownerUin) });

            if (cursor != null) {
                int total = cursor.getCount();  //总条数

                if (total > 0) {
                    // The loop is bounded by total and also stops early if moveToNext reports no
                    // further row.
                    cursor.moveToFirst();
                    for (int i = 0; i < total; i++) {
                        MessageData data = new MessageData();
                        // Column 2 is message_uin and goes into ownerUin, and column 3 is
                        // message_ownerUin and goes into userUin, which mirrors the mapping that
                        // insert uses.
                        data.id = cursor.getInt(0);

                        data.messageId = cursor.getInt(1);  //消息体序号
                        data.ownerUin = cursor.getString(2);  //信息所有者
                        data.userUin = cursor.getString(3);  //信息所有者
                        data.pubdate = cursor.getInt(4);  //发布时间
                        data.moreFlag = cursor.getInt(5);  //标记
                        data.dataLength = cursor.getInt(6);
                        data.data = cursor.getBlob(7);

                        data.detailLength = cursor.getInt(8);
                        data.detailData = cursor.getBlob(9);
                        list.add(data);

                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }

                    //如果Count个数已经达到count，则认为缺少旧消息，追加一个flag删除标志
                    if (total == count) {

                        //要检查最后一条消息是否带有no more留言标志，如果带有就不再增加一条
                        MessageData lastMsgData = (MessageData) list.get(list.size() - 1);

                        // The marker is skipped when the last row read is already a stored marker,
                        // so the list never ends in two markers. The appended marker carries only
                        // moreFlag and messageId.
                        if (lastMsgData.moreFlag != 1) {
                            MessageData data = new MessageData();
                            data.moreFlag = 1; //flag, must
                            data.messageId = -1;  //消息体序号
                            list.add(data);
                        }
                    }
                }
            }
            // Closing and nulling here lets the finally block skip a second close on the normal
            // path.
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
            // Without this call, endTransaction in finally would roll the transaction back instead
            // of committing it.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.endTransaction();
        }

        return list;
    }

    /**
     * Returns null for every id.
     */
    @Override
    public BaseData findById(long id) {
        return null;
    }

    /**
     * Returns the first row that matches both uins and message_index, or null when none matches or
     * an error occurs. messageId and both uins come from the arguments. pubdate and moreFlag are
     * left at their defaults.
     */
    public MessageData loadMessage(String uin, String ownerUin, int index) {
        MessageData data = null;

        Cursor cursor = null;
        try {

            db.beginTransaction();
            String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " +this.messageUinColumn
            + " = ?"
            + " AND "+this.messageOwnerUinColumn
            + " = ?"
            + " AND " + this.messageIndexColumn
            + " = " +index;
            cursor = db.rawQuery(sql, new String[] { String.valueOf(uin), String.valueOf(ownerUin) });

            // When several rows match, only the first one in cursor order is used.
            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToFirst();

                data = new MessageData();

                data.id = cursor.getInt(0);
                data.messageId = index;  //消息体序号                
                data.ownerUin = uin;  //信息所有者
                data.userUin = ownerUin;  //信息所有者
                data.dataLength = cursor.getInt(6);
                data.data = cursor.getBlob(7);

                data.detailLength = cursor.getInt(8);
                data.detailData = cursor.getBlob(9);
            }
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            db.endTransaction();
        }

        return data;
    }



    @Override
    public void reset() {

    }

    /**
     * In this class isValid always returns false, so update always takes the insert branch.
     */
    @Override
    public void update(BaseData data) {
        if(isValid(data)){
            delete(data);
        }else{
            insert(data);
        }
    }


    /**
     * Updates the row that matches the uin pair and message index, or inserts one when none
     * matches. It always overwrites pubdate and both detail columns. It replaces the main size and
     * blob only when dataLength is above 0, so a zero-length update keeps the stored blob. The
     * flag column is never changed here.
     */
    public void updateMessage(MessageData data) {

        if (data != null) {
            Cursor cursor = null;
            try {

                db.beginTransaction();

                String sql = "SELECT * FROM " + TABLE_NAME + " WHERE "
                + messageUinColumn + " = ?"
                + " AND " +this.messageOwnerUinColumn
                + " = ?"
                + " AND " +this.messageIndexColumn
                + " = " +data.messageId;

                // ownerUin is bound to message_uin and userUin to message_ownerUin, the same
                // mapping that insert writes.
                cursor = db.rawQuery(sql, new String[] { String.valueOf(data.ownerUin), String.valueOf(data.userUin) });

                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        ContentValues values = new ContentValues();

                        cursor.moveToFirst();
                        // The update targets this row's message_id, so when several rows match
                        // only the first one changes.
                        int id = cursor.getInt(0);

                        values.put(messagePubDateColumn, data.pubdate);
                        
                        if (data.dataLength > 0) {
                            values.put(messageSizeColumn, data.dataLength);
                            values.put(messageDataColumn, data.data);
                        }
                        values.put(messageSizeDetailColumn, data.detailLength);
                        values.put(messageDataDetailColumn, data.detailData);

                        db.update(TABLE_NAME, values, messageIdColumn + "=?", new String[] { String.valueOf(id) });
                    }
                    else
                    {
                        // The insert runs inside this transaction and commits or rolls back with
                        // it.
                        insert(data);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }

                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

                db.endTransaction();
            }
        }
    }
    
    /**
     * Expects the list newest first: element 0 gives the upper pubdate bound and the last element
     * the lower one. First it deletes stored marker rows newer than that lower bound. It then
     * walks the stored rows in the range: unflagged rows found in the list are refreshed, other
     * unflagged rows are deleted, and marker rows are deleted. Finally it deletes and reinserts
     * every list entry not matched in the walk. The list itself is modified, since trailing
     * markers may be removed.
     */
    public void syncMessages(String uin, String ownerUin, List list) {
        if(list!=null && list.size()>0){
            // A null or empty list leaves the table untouched.
            HashMap map = new HashMap();
    
            for (int i = 0; i < list.size(); i++) {
    
                // The map is keyed by message index (b) and holds the position in the list.
                // Lookups below use column 1 read as an int, so they match these Integer keys.
                map.put(((MessageData)list.get(i)).messageId, i);
            }
            Cursor cursor = null;
    
            try {
                db.beginTransaction();
    
                //先删除一部分无用的数据
                int lastPubdate = ((MessageData)list.get(0)).pubdate;
                // lastPubdate is the newest time and firstPubdate the oldest; for list pubdates
                // 500 down to 300 they are 500 and 300.
                int firstPubdate = ((MessageData)list.get(list.size() - 1)).pubdate;

                // newMsg starts as the newest entry. Its ownerUin, not the uin argument, is the
                // message_uin value in the deletes that follow, which remove marker rows with
                // pubdate above firstPubdate.
                MessageData newMsg = (MessageData)list.get(0);

                //数据库更多的数据都可以删除 N(firstPubdate) ---- M(newMsg)
                db.delete(TABLE_NAME, messageUinColumn + "=? AND " + messageOwnerUinColumn + "=? AND "+this.messageFlagColumn+"=? AND " + messagePubDateColumn + ">?",new String[] { newMsg.ownerUin, ownerUin, "1", String.valueOf(firstPubdate)});

                //两个列表之间是空白的MessageData列表
                String sql = "SELECT * FROM " + TABLE_NAME +
                " WHERE " +this.messageUinColumn+ " = ?" +
                " AND "+this.messageOwnerUinColumn+ " = ?" +
                " AND " + messagePubDateColumn + " <= " + lastPubdate + 
                " AND " + messagePubDateColumn + " >= " + firstPubdate + 
                " ORDER BY " + messagePubDateColumn + " DESC";

                // Selects the stored rows whose pubdate lies in the inclusive range from
                // firstPubdate to lastPubdate, newest first.
                cursor = db.rawQuery(sql, new String[] { String.valueOf(uin), String.valueOf(ownerUin) });

                if (cursor != null) {
                    int count = cursor.getCount();
    
                    if (count > 0) {
                        cursor.moveToFirst();
                        ContentValues values = new ContentValues();
    
                        // flag and keyId keep the values of the last row visited, and lastKeyId
                        // those of the last row refreshed; the check after the loop compares them.
                        int flag = 0;
                        int isFind = 0;
                        String lastKeyId = "";
                        String keyId = "";
                        for (int i = 0; i < count; i++) {
    
                            int id = cursor.getInt(0);
                            // Column 1 is read twice: as text for the lastKeyId comparison, and as
                            // an int for the map lookup.
                            keyId = cursor.getString(1);
                            int keyIndex = cursor.getInt(1);
    
                            flag = cursor.getInt(5);
                            if (flag == 0) {
                                // If a marker row was passed earlier in the walk and the list
                                // still ends in a marker, that trailing marker is dropped before
                                // this match is refreshed.
                                if (map.containsKey(keyIndex)) {
    
                                    //如果本地已经存在该值，则用新数据代替原值，并删除旧数据
                                    if (isFind == 1 && ((MessageData)list.get(list.size() - 1)).moreFlag == 1) {
                                        //如果已经中间存在end标记，则删掉此标记
                                        list.remove(list.size() - 1);
                                    }
                                    // newMsg now points at the matched entry, so the later deletes
                                    // use the ownerUin of the last matched entry.
                                    newMsg = (MessageData)list.get((Integer)map.get(keyIndex));

                                    // The same three keys are set on each match, so no stale value
                                    // carries over from an earlier iteration. The flag and detail
                                    // columns of the stored row stay unchanged.
                                    values.put(messagePubDateColumn, newMsg.pubdate);
                                    values.put(messageSizeColumn, newMsg.dataLength);
                                    values.put(messageDataColumn, newMsg.data);

                                    db.update(TABLE_NAME, values, messageIdColumn + "=?", new String[] { String.valueOf(id) });

                                    //从HashMap中删除已经处理过的key
                                    map.remove(keyIndex);
                                    // Removing the key here means the final loop will not insert
                                    // this entry again.
                                    lastKeyId = keyId;
                                } else {
                                    // An unflagged stored row in the range that the new list does
                                    // not contain is removed.
                                    db.delete(TABLE_NAME, messageIdColumn + "=?", new String[] { String.valueOf(id) });
                                }
                            } else { //删除端点之间的空白列表值
                                // Marker rows found in the range are always deleted, and isFind
                                // records that at least one was seen.
                                isFind = 1;
                                db.delete(TABLE_NAME, messageIdColumn + "=?", new String[] { String.valueOf(id) });
                            }

                            if(!cursor.moveToNext()){
                                break;
                            }
                        }
    
                        //如果原始全部被删除掉了，剩下最后的一条多余的END标签，也要把此值从Hash里面删除掉
                        //表示原始的数据有最后一个无用值，务必将此值丢掉而不插入数据库，且把此键值在hash表中删掉


                        if (flag == 0 && lastKeyId.compareToIgnoreCase(keyId) == 0 && ((MessageData)list.get((list.size() - 1))).moreFlag == 1) {
                            // Runs when the last stored row visited was an unflagged row that was
                            // also the last one refreshed, and the list ends in a marker. The
                            // marker is dropped and key -1, the messageId that markers carry, is
                            // removed, so the marker is never stored.
                            list.remove(list.size() - 1);
                            map.remove(-1);
                        }
                    }
                    
                    // Entries still in the map had no stored row in the range. A marker entry
                    // first deletes any row with the same index. Another entry deletes only rows
                    // matching both its index and its pubdate. Then the entry is inserted.
                    for (int i = 0; i < list.size(); i++) {
                        if (map.containsKey(((MessageData)list.get(i)).messageId)) {

                            if (((MessageData)list.get(i)).moreFlag == 1) {
                                db.delete(TABLE_NAME, messageUinColumn + "=? AND " + messageOwnerUinColumn + "=? AND " + messageIndexColumn + "=?", new String[] { newMsg.ownerUin, ownerUin, String.valueOf(((MessageData)list.get(i)).messageId)});
                            } else {
                                db.delete(TABLE_NAME, messageUinColumn + "=? AND " + messageOwnerUinColumn + "=? AND " + messageIndexColumn + "=? AND " + messagePubDateColumn + "=?", new String[] { newMsg.ownerUin, ownerUin, String.valueOf(((MessageData)list.get(i)).messageId) ,String.valueOf(((MessageData)list.get(i)).pubdate)});
                            }
                            insert((BaseData)list.get(i));
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.endTransaction();
            }
        }
    }

    /**
     * Matches on message_index alone, ignoring both uins. It copies the first match's row id into
     * data.id, then overwrites pubdate, size and data. When no row matches, nothing is written and
     * data.id is unchanged.
     */
    public void updateByIndex(MessageData data) {
        if (data != null) {
            Cursor cursor = null;
            try {

                db.beginTransaction();

                String sql = "SELECT " + messageIdColumn + " FROM " + TABLE_NAME + " WHERE "+ this.messageIndexColumn
                + " = " + data.messageId;

                // messageId is written into the SQL text, so no arguments are bound.
                cursor = db.rawQuery(sql, null);

                if (cursor != null) {
                    ContentValues values = new ContentValues();

                    if (cursor.getCount() > 0) {

                        cursor.moveToFirst();
                        data.id = cursor.getInt(0);
                        values.put(messagePubDateColumn, data.pubdate);
                        values.put(messageSizeColumn, data.dataLength);
                        values.put(messageDataColumn, data.data);

                        db.update(TABLE_NAME, values, messageIdColumn + "=?", new String[] { String.valueOf(data.id) });
                    }
                }
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }

                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

                db.endTransaction();
            }
        }
    }



    /**
     * 字段是否合法
     */
    public boolean isValid(BaseData data) {
        // Returns false for every input.
        return false;
    }

    /**
     * 创建数据表tbl_message
     */
    public void createTable() {
        // Does nothing without a db handle. An exception from CREATE TABLE is swallowed, and IF
        // NOT EXISTS makes repeat calls harmless.
        if (db != null) {
            try {
                String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                this.messageIdColumn + " INTEGER PRIMARY KEY," +
                this.messageIndexColumn + " INTEGER," +
                this.messageUinColumn + " VARCHAR," +
                this.messageOwnerUinColumn + " VARCHAR," +
                this.messagePubDateColumn + " INTEGER," +
                this.messageFlagColumn + " INTEGER," +
                this.messageSizeColumn + " INTEGER," +
                this.messageDataColumn + " BLOB," +
                this.messageSizeDetailColumn + " INTEGER," +
                this.messageDataDetailColumn + " BLOB)";
                db.execSQL(sql);
            } catch (Exception e) {

            }
        }
    }
    
    /**
     * 删除数据表tbl_message
     */
    public void dropTable() {
        // Unlike createTable, this lets an exception from execSQL reach the caller.
        if (db != null) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }
    }
    /**
     * 插入数据
     */
    @Override
    protected void insert(BaseData data) {
        // Sets every column except message_id, which SQLite assigns because it is the INTEGER
        // PRIMARY KEY. This method opens no transaction of its own, so it joins whichever
        // transaction the caller has open.
        if (db != null) {
            // Anything other than a MessageData fails here with a ClassCastException.
            MessageData messageData = (MessageData)data;

            // 插入 
            ContentValues values = new ContentValues();
            values.put(messageIndexColumn, messageData.messageId);
            values.put(messageUinColumn, messageData.ownerUin);
            values.put(messageOwnerUinColumn, messageData.userUin);

            values.put(messagePubDateColumn, messageData.pubdate);
            values.put(messageFlagColumn, messageData.moreFlag);
            values.put(messageSizeColumn, messageData.dataLength);
            values.put(messageDataColumn, messageData.data);
            values.put(messageSizeDetailColumn, messageData.detailLength);
            values.put(messageDataDetailColumn, messageData.detailData);


            // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
            long id = db.insert(TABLE_NAME, null, values) + 1;
        }
    }

    /**
     * 删除数据
     */
    @Override
    protected void delete(BaseData data) {

    }

    /**
     * 查询一个数据表tbl_message
     */
    @Override
    public ArrayList query(String selection, String[] selectionArgs) {
        // Returns null for any selection.
        return null;
    }

    /**
     * 修改数据
     */
    @Override
    public void modify(BaseData data) {

    }

    /**
     * Deletes every row whose message_uin equals the decimal text of uid, whatever its owner uin,
     * in its own transaction.
     */
    public void deleteByUin(long uid){
   
        try {
            db.beginTransaction();
            
            db.delete(TABLE_NAME,this.messageUinColumn + "=?", new String[] {String.valueOf(uid)});
            db.setTransactionSuccessful();           
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    
    }

}
