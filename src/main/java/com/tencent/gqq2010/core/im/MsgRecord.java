/*
 * One chat message: its participants, body and attachment link, persisted as a row of the
 * qq_msgHistory SQLite table. The conversation peer ("uin") is derived from sender and receiver
 * relative to the current account. Rows are written with insert or updateInDb and read back
 * through fromCursor, which depends on the column order that createTable declares. rowId is -1
 * until the record has been inserted or loaded.
 */
package com.tencent.gqq2010.core.im;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.gqq2010.core.comm.FileMsg;
import com.tencent.gqq2010.utils.db.SQLiteManager;
import com.tencent.gqq2010.utils.db.TableData;
import com.tencent.pad.qq.module.transfer.QGroupPicDataModel;

import java.util.Date;
import java.util.Vector;

public class MsgRecord
  implements TableData
{
  /**
   * -1 means the record has no database row. isSameRecord and updateInDb both check for it.
   */
  private long rowId = -1L;
  private long uin;
  private long selfUin;
  private int msgType;
  private int subType;
  private long senderUin;
  private String senderName = "";

  private long receiverUin;
  private String receiverName = "";

  private long timeflag;
  private int msgBodyType = 1;
  private String msgBody = "";

  private byte status = -1;
  private String extra = "";

  public FileMsg fileMsg;
  public String olPicParam = "";
  public String senderNameUin = null;
  public String remark = null;
  
  public boolean flag = false;

  public String getSenderNameUin()
  {
    return this.senderNameUin;
  }

  protected MsgRecord()
  {
    this.selfUin = 0L;
    this.uin = 0L;
  }

  public MsgRecord(int msgType, long senderUin, long receiverUin, int msgBodyType, String msgBody)
  {
    // selfUin must be set before resolveUin runs, because resolveUin compares against it. uin is
    // still 0 here, so the peer is actually computed rather than taken from the cache.
    this.selfUin = QQ.account.getSelfUin();
    this.uin = resolveUin(senderUin, receiverUin);
    this.msgType = msgType;
    this.senderUin = senderUin;
    this.receiverUin = receiverUin;
    this.msgBodyType = msgBodyType;
    this.msgBody = (msgBody == null ? "" : msgBody);
    // The creation time in epoch milliseconds doubles as the message timestamp.
    this.timeflag = new Date().getTime();
  }

  /**
   * fileMsg must be non-null here. create only chooses this constructor when a FileMsg exists.
   */
  public MsgRecord(int msgType, long senderUin, long receiverUin, int msgBodyType, String msgBody, FileMsg fileMsg)
  {
    this(msgType, senderUin, receiverUin, msgBodyType, msgBody);
    this.fileMsg = fileMsg;
    // Pairs the file's real name with its current state, and links the file back to this record.
    this.olPicParam = (fileMsg.fileRealName + ":" + fileMsg.state);
    this.fileMsg.setMsgRecord(this);
    // For body type 6 the remark starts as read for messages the user sent and unread for received
    // ones. isUnreadPtt and markPttReaded rely on this.
    if ((msgBodyType == 6) && (isSelf()))
      this.remark = "ptt_readed";
    else if (msgBodyType == 6)
      this.remark = "ptt_unread";
    else
      this.remark = null;
  }

  protected MsgRecord(int msgType, long senderUin, long receiverUin, int msgBodyType, String msgBody, String extra)
  {
    this.selfUin = QQ.account.getSelfUin();
    this.uin = resolveUin(senderUin, receiverUin);
    this.msgType = msgType;
    this.senderUin = senderUin;
    this.receiverUin = receiverUin;
    this.msgBodyType = msgBodyType;
    this.msgBody = (msgBody == null ? "" : msgBody);
    this.timeflag = new Date().getTime();
    this.extra = (extra == null ? "" : extra);
  }

  protected MsgRecord(int msgType, long senderUin, long receiverUin, String msgBody)
  {
    this(msgType, senderUin, receiverUin, 1, msgBody);
  }

  protected MsgRecord(int msgType, long senderUin, long receiverUin, String msgBody, String senderNameUin)
  {
    this(msgType, senderUin, receiverUin, 1, msgBody);
    this.senderNameUin = senderNameUin;
  }

  protected MsgRecord(int msgType, long senderUin, String senderName, long receiverUin, String receiverName, String msgBody)
  {
    this(msgType, senderUin, receiverUin, 1, msgBody);
  }

  public String getKey()
  {
    // Falls back to the sender uin as text when senderNameUin is null or empty.
    if ((this.senderNameUin == null) || (this.senderNameUin.length() <= 0)) {
      return this.senderUin + "";
    }
    return this.senderNameUin;
  }

  public static MsgRecord create(int msgType, long receiverUin, int msgBodyType, String msgBody, FileMsg fileMsg)
  {
    MsgRecord msg;
    if (fileMsg == null)
      msg = new MsgRecord(msgType, QQ.account.getSelfUin(), receiverUin, msgBodyType, msgBody);
    else
    {
      msg = new MsgRecord(msgType, QQ.account.getSelfUin(), receiverUin, msgBodyType, msgBody, fileMsg);
    }
    return msg;
  }

  public String buildPicParamList(Vector picNames)
  {
    // A null or empty list leaves olPicParam unchanged. Example: prefix P, sender 123 and names
    // [a, b] give "P:123_a:123_b".
    if ((picNames != null) && (picNames.size() > 0))
    {
      this.olPicParam = (QGroupPicDataModel.getPicParamPrefix() + "");

      for (int i = 0; i < picNames.size(); i++)
        this.olPicParam = (this.olPicParam + ":" + getSenderUin() + "_" + (String)picNames.elementAt(i));
    }
    return this.olPicParam;
  }

  protected void setMsgBodyType(int msgBodyType) {
    this.msgBodyType = msgBodyType;
  }

  protected void setReceiverUin(long receiverUin) {
    this.receiverUin = receiverUin;
  }

  // Returns the conversation peer's uin (the side that is not the current user) and caches it.
  private long resolveUin(long sender, long receiver)
  {
    if (this.uin != 0L)
      return this.uin;
    if (sender == this.selfUin) {
      this.uin = receiver;
      return receiver;
    }if (receiver == this.selfUin) {
      this.uin = sender;
      return sender;
    }
    return 0L;
  }

  @Override
  public TableData fromCursor(Cursor cursor)
  {
    MsgRecord msg = new MsgRecord();
    // Only _ID is looked up by name. Every other column is read by position 1 to 14, which must
    // match the column order in createTable.
    msg.rowId = cursor.getLong(cursor.getColumnIndex("_ID"));
    msg.setSelfUin(cursor.getLong(1));
    msg.setUin(cursor.getLong(2));
    msg.setMsgType(cursor.getInt(3));
    msg.setSubType(cursor.getInt(4));
    msg.setSenderName(cursor.getString(6));
    msg.setSenderUin(cursor.getLong(5));
    msg.setReceiverName(cursor.getString(8));
    msg.setReceiverUin(cursor.getLong(7));
    msg.setTimeflag(cursor.getLong(9));
    msg.setMsgBodyType(cursor.getInt(10));
    msg.setMsgBody(cursor.getString(11));
    msg.setOlPicParam(cursor.getString(12));
    msg.senderNameUin = cursor.getString(13);
    msg.remark = cursor.getString(14);

    return msg;
  }

  public boolean isSameRecord(MsgRecord other)
  {
    if (other == null)
      return false;
    // Records not yet stored never match, not even against themselves.
    if ((this.rowId == -1L) || (other.getRowId() == -1L)) {
      return false;
    }
    return this.rowId == other.rowId;
  }

  public boolean equalsContent(MsgRecord other)
  {
    if (other == null) {
      return false;
    }
    // Compares message content while ignoring rowId, the owner and peer uins, olPicParam,
    // senderNameUin and remark. The name and body fields are never null, because the constructors
    // and setters replace null with "".
    return (this.msgType == other.getMsgType()) && (this.subType == other.getSubType()) && (this.senderUin == other.getSenderUin()) && (this.senderName.equals(other.getSenderName())) && (this.receiverUin == other.getReceiverUin()) && (this.receiverName.equals(other.getReceiverName())) && (this.timeflag == other.timeflag) && (this.msgBodyType == other.getMsgBodyType()) && (this.msgBody.equals(other.getMsgBody()));
  }

  private ContentValues toContentValues() {
    ContentValues v = new ContentValues();
    v.put("selfUin", Long.valueOf(this.selfUin));
    // Uses the same column set as insert; updateInDb writes these values over an existing row.
    v.put("uin", Long.valueOf(resolveUin(getSenderUin(), getReceiverUin())));
    v.put("msgType", Integer.valueOf(getMsgType()));
    v.put("subType", Integer.valueOf(getSubType()));
    v.put("senderUin", Long.valueOf(getSenderUin()));
    v.put("senderName", getSenderName());
    v.put("receiverUin", Long.valueOf(getReceiverUin()));
    v.put("receiverName", getReceiverName());
    v.put("timeflag", Long.valueOf(getTimeflag()));
    v.put("msgBodyType", Integer.valueOf(getMsgBodyType()));
    v.put("msgBody", getMsgBody());
    v.put("olPicParam", this.olPicParam);
    v.put("senderNameUin", this.senderNameUin);
    v.put("remark", this.remark);
    return v;
  }

  @Override
  public void createTable(SQLiteDatabase db) {
    // IF NOT EXISTS makes the call idempotent, so insert can run it before every write.
    db.execSQL("CREATE TABLE IF NOT EXISTS qq_msgHistory(_ID INTEGER PRIMARY KEY autoincrement,selfUin INTEGER,uin INTEGER,msgType INTEGER,subType INTEGER,senderUin INTEGER,senderName TEXT,receiverUin INTEGER,receiverName TEXT,timeflag INTEGER,msgBodyType INTEGER,msgBody TEXT,olPicParam TEXT,senderNameUin TEXT,remark TEXT);");
  }

  @Override
  public long insert(SQLiteDatabase db)
  {
    createTable(db);

    // A record without an owner account is never written. The method returns -1 and leaves rowId
    // untouched.
    if (this.selfUin == 0L) {
      return -1L;
    }
    ContentValues v = new ContentValues();
    v.put("selfUin", Long.valueOf(this.selfUin));
    v.put("uin", Long.valueOf(resolveUin(getSenderUin(), getReceiverUin())));
    v.put("msgType", Integer.valueOf(getMsgType()));
    v.put("subType", Integer.valueOf(getSubType()));
    v.put("senderUin", Long.valueOf(getSenderUin()));
    v.put("senderName", getSenderName());
    v.put("receiverUin", Long.valueOf(getReceiverUin()));
    v.put("receiverName", getReceiverName());
    v.put("timeflag", Long.valueOf(getTimeflag()));
    v.put("msgBodyType", Integer.valueOf(getMsgBodyType()));
    v.put("msgBody", getMsgBody());
    v.put("olPicParam", this.olPicParam);
    v.put("senderNameUin", this.senderNameUin);
    v.put("remark", this.remark);

    // SQLiteDatabase.insert returns -1 on failure, so rowId stays -1 in that case.
    this.rowId = db.insert("qq_msgHistory", null, v);
    return this.rowId;
  }

  public long insertWithIds(SQLiteDatabase db, long selfUin, long uin)
  {
    // Setting uin to a nonzero value makes resolveUin return it unchanged for the stored row.
    this.uin = uin;
    this.selfUin = selfUin;
    return insert(db);
  }

  public boolean updateInDb(SQLiteDatabase db)
  {
    if (this.rowId == -1L)
      return false;
    int i = db.update("qq_msgHistory", toContentValues(), "_ID=?", new String[] { this.rowId + "" });
    return i >= 0;
  }

  public static int countMessages(long selfUin, long uin)
  {
    // A uin of 0 counts every message of the account rather than one conversation.
    if (uin == 0L) {
      return SQLiteManager.count(new MsgRecord(), "qq_msgHistory", "selfUin=?", new String[] { selfUin + "" });
    }
    return SQLiteManager.count(new MsgRecord(), "qq_msgHistory", "selfUin=? AND uin=?", new String[] { selfUin + "", uin + "" });
  }

  public boolean isUnreadPtt()
  {
    // A null remark counts as unread, and so does any remark other than "ptt_readed".
    return (this.msgBodyType == 6) && ((this.remark == null) || (!this.remark.equals("ptt_readed")));
  }

  public boolean markPttReaded() {
    boolean f = false;
    // Already read or non-voice records are left alone, and the method returns false without
    // touching the database.
    if (isUnreadPtt()) {
      this.remark = "ptt_readed";
      f = updateInDb(SQLiteManager.getDatabase());
      QQ.listener.notifyMsgRecord(0, 0, this);
    }
    return f;
  }

  protected void setMsgType(int msgType)
  {
    this.msgType = msgType;
  }

  protected void setSubType(int subType)
  {
    this.subType = subType;
  }

  protected void setSenderUin(long senderUin)
  {
    this.senderUin = senderUin;
  }

  protected void setSenderName(String senderName)
  {
    this.senderName = (senderName == null ? "" : senderName);
  }

  protected void setReceiverName(String receiverName)
  {
    this.receiverName = (receiverName == null ? "" : receiverName);
  }

  public void setTimeflag(long timeflag)
  {
    this.timeflag = timeflag;
  }

  protected void setMsgBody(String msgBody)
  {
    this.msgBody = (msgBody == null ? "" : msgBody);
  }

  protected void setOlPicParam(String olPicParam)
  {
    this.olPicParam = olPicParam;
  }

  public void setRemark(String m) {
    this.remark = m;
  }

  public void setSelfUin(long selfUin) {
    this.selfUin = selfUin;
  }

  public void setUin(long uin) {
    this.uin = uin;
  }

  public int getMsgType() {
    return this.msgType;
  }

  public int getSubType() {
    return this.subType;
  }

  public long getSenderUin() {
    return this.senderUin;
  }

  public String getSenderName() {
    return this.senderName;
  }

  public long getReceiverUin() {
    return this.receiverUin;
  }

  public String getReceiverName() {
    return this.receiverName;
  }

  public long getTimeflag() {
    return this.timeflag;
  }

  public int getMsgBodyType() {
    return this.msgBodyType;
  }

  public String getMsgBody() {
    return this.msgBody;
  }

  public String setPicParam(String pic) {
    if ((pic != null) && (pic.length() > 0)) {
      // A null or empty argument leaves olPicParam unchanged. Otherwise it becomes "prefix:pic".
      this.olPicParam = (QGroupPicDataModel.getPicParamPrefix() + ":" + pic);
    }
    return this.olPicParam;
  }

  public String getOlPicParam() {
    return this.olPicParam;
  }

  public String getRemark() {
    return this.remark;
  }

  public long getRowId() {
    return this.rowId;
  }

  public boolean isSelf() {
    // Compares against the currently logged-in account, not the stored selfUin.
    return getSenderUin() == QQ.account.getSelfUin();
  }

  @Override
  protected MsgRecord clone()
  {
    // Only the content fields are copied. The copy keeps rowId -1, selfUin and uin 0 and empty
    // names, so it never matches the original by row, and insert refuses it until selfUin is set.
    MsgRecord m = new MsgRecord();
    m.msgType = this.msgType;
    m.senderUin = this.senderUin;
    m.receiverUin = this.receiverUin;
    m.timeflag = this.timeflag;
    m.msgBodyType = this.msgBodyType;
    m.msgBody = this.msgBody;
    m.remark = this.remark;
    m.senderNameUin = this.senderNameUin;
    return m;
  }
}
