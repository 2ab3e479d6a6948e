/*
 * Represents one buddy: identity and display fields, flag data, and in-memory queues of incoming
 * messages. Each buddy is persisted as a row in qq_buddy_list_detail, keyed by buddy_list_id and
 * uin. fromCursor builds records from rows, and insert, upsert/save and saveOffInfo write them
 * back. Incoming messages go to pendingMsgs newest first, with pendingCount tracking the unread
 * count; at 100 entries the queue is flushed to QQ.messageStore, and takeMessages and
 * fetchAllMessages flush the queue and then read from that store. The methods that touch the
 * queues are synchronized on the record.
 */
package com.tencent.gqq2010.core.im;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.gqq2010.utils.db.SQLiteManager;
import com.tencent.gqq2010.utils.db.TableData;

import java.util.Vector;

public class BuddyRecord extends CommonBuddyRecord
  implements TableData
{
  private byte nameFlag;
  private long rowId;
  private byte groupId;
  /**
   * markNameChanged sets bit 24 in this value.
   */
  private long uinLevel;
  private long qzoneFresh = 0L;
  private String nickname = "";
  private String alertName = "";
  private String offInfo = "";
  private byte[] uinFlagEx = new byte[0];
  private byte[] flagBits = null;
  /**
   * The default 1281 lies just above the 0..1280 range tested by isSpecialBuddy, so a new record
   * fails that test unless its type is 3.
   */
  private short flags = 1281;
  private int signatureSeq = 0;
  /**
   * The default 20 is one of the two values that getSubType maps to 0 for buddies with both the
   * VIP flag and an MQQ level.
   */
  protected short subType = 20;
  /**
   * Unread count: addMessage caps it at 100 and takeMessages resets it to 0. It keeps counting
   * after pendingMsgs is flushed to the store.
   */
  private int pendingCount = 0;
  private long mqqLevel = 0L;
  private byte vipFlag = 0;
  private long buddyListId = 0L;
  private byte[] extraData = null;
  private long customFaceTime = 0L;
  private long lastTime = 0L;
  private boolean selected = false;
  private String remark = "";
  private byte[] reserved = null;
  /**
   * Holds only messages of msgType 5, newest first; these are not counted in pendingCount.
   */
  protected Vector messageQueue = new Vector();
  public boolean dirty = false;

  /**
   * With no type given, a record defaults to type 2.
   */
  protected BuddyRecord(long paramLong)
  {
    this.uin = paramLong;
    super.setType((short)2);
  }

  protected BuddyRecord(long paramLong, String paramString1, String paramString2, short paramShort, int paramInt)
  {
    this.uin = paramLong;
    this.nickname = paramString1;
    this.displayName = paramString2;
    super.setType(paramShort);
    super.setPriority(paramInt);
  }

  protected BuddyRecord(long paramLong, short paramShort)
  {
    this.uin = paramLong;
    super.setType(paramShort);
  }

  protected BuddyRecord(long paramLong, short paramShort1, String paramString)
  {
    this.uin = paramLong;
    this.face = paramShort1;
    this.nickname = paramString;
    super.setType((short)2);
  }

  protected BuddyRecord(long paramLong, short paramShort1, String paramString, short paramShort2)
  {
    this.uin = paramLong;
    this.face = paramShort1;
    this.nickname = paramString;
    super.setType(paramShort2);
  }

  protected BuddyRecord(long paramLong, short paramShort1, short paramShort2)
  {
    this.uin = paramLong;
    this.subType = paramShort1;
    super.setType(paramShort2);
  }

  // Bit paramByte of the array, counted from the low bit of each byte.
  public static boolean isBitSet(byte[] paramArrayOfByte, byte paramByte)
  {
    if ((paramArrayOfByte == null) || (paramArrayOfByte.length == 0))
      return false;
    // Example: bit 12 gives i = 1 and j = 4, so the result is bit 4 of the second byte.
    int i = paramByte / 8;
    int j = paramByte % 8;
    if (i >= paramArrayOfByte.length)
      return false;
    // The mask after the shift keeps only the lowest bit.
    return (1 == (0x1 & 0xFF & paramArrayOfByte[i] >> j));
  }

  public boolean isSelected()
  {
    return this.selected;
  }

  public String getOffInfo()
  {
    return this.offInfo;
  }

  public void save()
  {
    upsert(true);
  }

  public long getBuddyListId()
  {
    return this.buddyListId;
  }

  public long getRowId()
  {
    return this.rowId;
  }

  public String getRemarkOrUin()
  {
    if ((this.remark != null) && (this.remark.length() > 0))
      return this.remark;
    return String.valueOf(this.uin);
  }

  public String getRemarkOrUinText()
  {
    if ((this.remark != null) && (this.remark.length() > 0))
      return this.remark;
    return String.valueOf(this.uin);
  }

  public String getRemark()
  {
    return this.remark;
  }

  public void markNameChanged()
  {
    // 16777216 is 0x1000000, i.e. bit 24.
    this.uinLevel |= 16777216L;
  }

  @Override
  public TableData fromCursor(Cursor paramCursor)
  {
    // Columns are looked up by name, so column order does not matter here. The remark comes from
    // the nameUin column and nameFlag from nameUinFlag.
    BuddyRecord localBuddyRecord = new BuddyRecord(0L);
    localBuddyRecord.setBuddyListId(paramCursor.getLong(paramCursor.getColumnIndex("buddy_list_id")));
    localBuddyRecord.type = paramCursor.getShort(paramCursor.getColumnIndex("type"));
    localBuddyRecord.uin = paramCursor.getLong(paramCursor.getColumnIndex("uin"));
    localBuddyRecord.rowId = paramCursor.getLong(paramCursor.getColumnIndex("_ID"));
    localBuddyRecord.nickname = paramCursor.getString(paramCursor.getColumnIndex("nickname"));
    localBuddyRecord.alertName = paramCursor.getString(paramCursor.getColumnIndex("alertname"));
    localBuddyRecord.face = paramCursor.getShort(paramCursor.getColumnIndex("face"));
    localBuddyRecord.offInfo = paramCursor.getString(paramCursor.getColumnIndex("offinfo"));
    localBuddyRecord.uinFlagEx = paramCursor.getBlob(paramCursor.getColumnIndex("uinFlagEx"));
    localBuddyRecord.groupId = ((byte)paramCursor.getShort(paramCursor.getColumnIndex("group_id")));
    localBuddyRecord.uinLevel = paramCursor.getLong(paramCursor.getColumnIndex("uin_level"));
    localBuddyRecord.qzoneFresh = paramCursor.getLong(paramCursor.getColumnIndex("qZone_fresh"));
    localBuddyRecord.signatureSeq = paramCursor.getInt(paramCursor.getColumnIndex("Signature_seq"));
    localBuddyRecord.mqqLevel = paramCursor.getLong(paramCursor.getColumnIndex("MQQLevel"));
    localBuddyRecord.customFaceTime = paramCursor.getLong(paramCursor.getColumnIndex("customedfacetime"));
    localBuddyRecord.remark = paramCursor.getString(paramCursor.getColumnIndex("nameUin"));
    localBuddyRecord.nameFlag = ((byte)paramCursor.getShort(paramCursor.getColumnIndex("nameUinFlag")));
    return localBuddyRecord;
  }

  @Override
  public String getName()
  {
    // Precedence: alert name, then nickname, then for uin >= 10000 the remark or the uin,
    // otherwise displayName. Example: with both names empty, uin 12345 and no remark, the result
    // is "12345"; with uin 5, displayName is returned instead.
    if ((this.alertName != null) && (this.alertName.length() != 0))
      return this.alertName;
    if ((this.nickname != null) && (this.nickname.length() != 0))
      return this.nickname;
    if (this.uin >= 10000L)
      return getRemarkOrUin();
    return this.displayName;
  }

  protected void setGroupId(byte paramByte)
  {
    this.groupId = paramByte;
  }

  protected void setSignatureSeq(int paramInt)
  {
    this.signatureSeq = paramInt;
  }

  public void setUinLevel(long paramLong)
  {
    this.uinLevel = paramLong;
  }

  @Override
  public void createTable(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS \"qq_buddy_list_detail\" (\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\"buddy_list_id\" INTEGER NOT NULL,\"type\" INTEGER NOT NULL,\"uin\" INTEGER NOT NULL,\"nickname\" TEXT,\"alertname\" TEXT,\"face\" INTEGER,\"offinfo\" TEXT,\"uinFlagEx\" BLOB,\"group_id\" INTEGER,\"uin_level\" INTEGER,\"qZone_fresh\" INTEGER,\"Signature_seq\" INTEGER,\"MQQLevel\" INTEGER,\"customedfacetime\" INTEGER,\"nameUin\" TEXT,\"nameUinFlag\" INTEGER);");
  }

  protected synchronized void addMessage(MsgRecord paramMsgRecord)
  {
    // msgType 5 messages bypass the unread count and go to messageQueue.
    if (paramMsgRecord.getMsgType() == 5)
    {
      queueBuddyMessage(paramMsgRecord);
      return;
    }
    this.pendingMsgs.insertElementAt(paramMsgRecord, 0);
    this.pendingCount = (1 + this.pendingCount);
    // Caps the count at 100.
    if (this.pendingCount >= 100)
      this.pendingCount = 100;
    // When 100 messages are in memory, all of them are saved to the store and cleared.
    // pendingCount is left as is, so the unread messages are then read back from the store.
    if (this.pendingMsgs.size() >= 100)
    {
      QQ.messageStore.saveMessages(this.uin, this.pendingMsgs);
      this.pendingMsgs.removeAllElements();
    }
  }

  public void setAlertName(String paramString)
  {
    this.alertName = paramString;
  }

  public void setSubType(short paramShort)
  {
    this.subType = paramShort;
  }

  public void setSelected(boolean paramBoolean)
  {
    this.selected = paramBoolean;
  }

  public void setUinFlagEx(byte[] paramArrayOfByte)
  {
    // Stores a copy, so later changes to the caller's array do not show here; null is ignored and
    // keeps the old value.
    if (paramArrayOfByte != null)
    {
      this.uinFlagEx = new byte[paramArrayOfByte.length];
      System.arraycopy(paramArrayOfByte, 0, this.uinFlagEx, 0, paramArrayOfByte.length);
    }
  }

  @Override
  public long insert(SQLiteDatabase paramSQLiteDatabase)
  {
    // Creates the table if missing, writes every column, and records the row id returned by
    // SQLiteDatabase.insert, which is -1 on failure.
    createTable(paramSQLiteDatabase);
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("buddy_list_id", Long.valueOf(getBuddyListId()));
    localContentValues.put("type", Short.valueOf(this.type));
    localContentValues.put("uin", Long.valueOf(this.uin));
    localContentValues.put("nickname", this.nickname);
    localContentValues.put("alertname", this.alertName);
    localContentValues.put("face", Short.valueOf(this.face));
    localContentValues.put("offinfo", this.offInfo);
    localContentValues.put("uinFlagEx", this.uinFlagEx);
    localContentValues.put("group_id", Byte.valueOf(this.groupId));
    localContentValues.put("uin_level", Long.valueOf(this.uinLevel));
    localContentValues.put("qZone_fresh", Long.valueOf(this.qzoneFresh));
    localContentValues.put("Signature_seq", Integer.valueOf(this.signatureSeq));
    localContentValues.put("MQQLevel", Long.valueOf(this.mqqLevel));
    localContentValues.put("customedfacetime", Long.valueOf(this.customFaceTime));
    localContentValues.put("nameUin", this.remark);
    localContentValues.put("nameUinFlag", Byte.valueOf(this.nameFlag));
    this.rowId = paramSQLiteDatabase.insert("qq_buddy_list_detail", "_ID", localContentValues);
    return this.rowId;
  }

  @Override
  public synchronized Vector takeMessages()
  {
    Vector localVector = new Vector();
    // With nothing unread, the result is an empty vector; the record goes offline and leaves
    // unreadTracker only if both queues are empty.
    if (this.pendingCount == 0)
    {
      if ((this.pendingMsgs.size() == 0) && (this.messageQueue.size() == 0))
      {
        this.online = false;
        QQ.unreadTracker.remove(this);
      }
    }
    else if (this.type == 9)
    {
      // Type 9 returns null and changes no state.
      localVector = null;
    }
    else if (this.type == 10)
    {
      // Type 10 returns the live pendingMsgs vector itself, not a copy, and does not reset
      // pendingCount.
      this.online = false;
      QQ.unreadTracker.remove(this);
      localVector = this.pendingMsgs;
    }
    else
    {
      // All other types flush to the store and then load pendingCount messages from it. Because
      // flushMessages empties pendingMsgs, the check below always marks the record offline here.
      flushMessages();
      localVector = QQ.messageStore.loadMessages(this.uin, this.pendingCount);
      this.pendingCount = 0;
      if (this.pendingMsgs.size() == 0)
      {
        this.online = false;
        QQ.unreadTracker.remove(this);
      }
    }
    return localVector;
  }

  public void setVipFlag(byte paramByte)
  {
    this.vipFlag = paramByte;
  }

  public void setMqqLevel(long paramLong)
  {
    this.mqqLevel = paramLong;
  }

  protected synchronized void queueBuddyMessage(MsgRecord paramMsgRecord)
  {
    // Newest first, the same order as pendingMsgs.
    this.messageQueue.insertElementAt(paramMsgRecord, 0);
  }

  public void setNickname(String paramString)
  {
    this.nickname = paramString;
  }

  public void setFlags(short paramShort)
  {
    this.flags = paramShort;
  }

  public void upsert(boolean paramBoolean)
  {
    // The key columns buddy_list_id and uin are left out of the values because they select the
    // row. When no row matches and paramBoolean is true, a new row is inserted instead; save
    // passes true.
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("type", Short.valueOf(this.type));
    localContentValues.put("nickname", this.nickname);
    localContentValues.put("alertname", this.alertName);
    localContentValues.put("face", Short.valueOf(this.face));
    localContentValues.put("offinfo", this.offInfo);
    localContentValues.put("uinFlagEx", this.uinFlagEx);
    localContentValues.put("group_id", Byte.valueOf(this.groupId));
    localContentValues.put("uin_level", Long.valueOf(this.uinLevel));
    localContentValues.put("qZone_fresh", Long.valueOf(this.qzoneFresh));
    localContentValues.put("Signature_seq", Integer.valueOf(this.signatureSeq));
    localContentValues.put("MQQLevel", Long.valueOf(this.mqqLevel));
    localContentValues.put("customedfacetime", Long.valueOf(this.customFaceTime));
    localContentValues.put("nameUin", this.remark);
    localContentValues.put("nameUinFlag", Byte.valueOf(this.nameFlag));
    if ((SQLiteManager.update(this, "qq_buddy_list_detail", localContentValues, "buddy_list_id=? and uin =?", new String[] { String.valueOf(getBuddyListId()), String.valueOf(this.uin) }) == 0) && (paramBoolean))
      this.rowId = insert(SQLiteManager.getDatabase());
  }

  public void setFlagBits(byte[] paramArrayOfByte)
  {
    this.flagBits = paramArrayOfByte;
  }

  protected int getSignatureSeq()
  {
    return this.signatureSeq;
  }

  public String getMessageSummary(MsgRecord paramMsgRecord)
  {
    String str;
    // Body type 1 and any unlisted type return the message body; the other listed types return
    // fixed notice text, and 111 and 112 share the same text.
    switch (paramMsgRecord.getMsgBodyType())
    {
    case 1:
      str = paramMsgRecord.getMsgBody();
      break;
    case 2:
      str = "好友给您传来一个文件";
      break;
    case 3:
      str = "好友给您传来一张图片";
      break;
    case 6:
      str = "好友给您发来一个语音消息";
      break;
    case 24:
      str = "好友回复了您的空间";
      break;
    case 96:
      str = "好友在您的空间留言";
      break;
    case 110:
      str = "好友向您发起视频请求";
      break;
    case 111:
      str = "视频聊天终止";
      break;
    case 112:
      str = "视频聊天终止";
      break;
    default:
      str = paramMsgRecord.getMsgBody();
      break;
    }
    return str;
  }

  public void setNameUinFlag(byte paramByte)
  {
    this.nameFlag = paramByte;
  }

  public void setCustomFaceTime(long paramLong)
  {
    this.customFaceTime = paramLong;
  }

  public void updateOffInfo(String paramString)
  {
    setOffInfo(paramString);
  }

  public void setDirty(boolean paramBoolean)
  {
    this.dirty = paramBoolean;
  }

  /**
   * Not synchronized itself; its caller takeMessages holds the record's lock.
   */
  protected void flushMessages()
  {
    if (this.pendingMsgs.size() == 0)
      return;
    QQ.messageStore.saveMessages(this.uin, this.pendingMsgs);
    this.pendingMsgs.removeAllElements();
  }

  public void setOffInfo(String paramString)
  {
    this.offInfo = paramString;
  }

  public void setLastTime(long paramLong)
  {
    this.lastTime = paramLong;
  }

  public synchronized Vector fetchAllMessages()
  {
    // Flushes first so the store holds every message before the full history is loaded.
    // pendingCount is not changed.
    if (this.pendingMsgs.size() != 0)
    {
      QQ.messageStore.saveMessages(this.uin, this.pendingMsgs);
      this.pendingMsgs.removeAllElements();
    }
    return QQ.messageStore.loadAllMessages(getUin());
  }

  public void setBuddyListId(long paramLong)
  {
    this.buddyListId = paramLong;
  }

  public void setRemark(String paramString)
  {
    // A null remark is ignored; a non-null one also sets the name-changed bit in uinLevel.
    if (paramString != null)
    {
      this.remark = paramString;
      markNameChanged();
    }
  }

  @Override
  public int getUnreadCount()
  {
    // While offline this returns 0 even when pendingCount is above zero.
    if (this.online)
      return this.pendingCount;
    return 0;
  }

  @Override
  public String getLastMessageSummary()
  {
    MsgRecord localMsgRecord = null;
    // Uses the newest in-memory message (index 0) or else one message loaded from the store;
    // returns "" when offline or when no message is found.
    if (this.online)
    {
      if ((this.pendingMsgs != null) && (this.pendingMsgs.size() > 0))
      {
        localMsgRecord = (MsgRecord)this.pendingMsgs.elementAt(0);
      }
      else
      {
        Vector localVector = QQ.messageStore.loadMessages(this.uin, 1);
        if ((localVector != null) && (localVector.size() > 0))
          localMsgRecord = (MsgRecord)localVector.get(0);
      }
      if (localMsgRecord != null)
        return getMessageSummary(localMsgRecord);
    }
    return "";
  }

  public byte getGroupId()
  {
    return this.groupId;
  }

  public String getAlertName()
  {
    return this.alertName;
  }

  public String getNickname()
  {
    return this.nickname;
  }

  public short getSubType()
  {
    // Example: with vipFlag 1, mqqLevel 3 and subType 20, the result is 0; with subType 10 it is
    // 10.
    if ((hasVipFlag()) && (hasMqqLevel()) && ((this.subType == 40) || (this.subType == 20)))
      return 0;
    return this.subType;
  }

  public String getOffInfoText()
  {
    return getOffInfo();
  }

  public void saveOffInfo()
  {
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("offinfo", this.offInfo);
    // Updates only offinfo and never inserts, so a buddy without a row is left unsaved.
    SQLiteManager.update(this, "qq_buddy_list_detail", localContentValues, "buddy_list_id=? and uin=?", new String[] { String.valueOf(getBuddyListId()), String.valueOf(this.uin) });
  }

  public long getUinLevel()
  {
    return this.uinLevel;
  }

  public short getFlags()
  {
    return this.flags;
  }

  public boolean isSpecialBuddy()
  {
    // True for type 3, or when flags is between 0 and 1280 and subType is 10 or 30.
    return (3 == this.type) || ((this.flags >= 0) && (this.flags <= 1280) && ((this.subType == 10) || (this.subType == 30)));
  }

  public boolean hasMqqLevel()
  {
    return this.mqqLevel > 0L;
  }

  public boolean hasVipFlag()
  {
    return this.vipFlag > 0;
  }

  public long getMqqLevel()
  {
    return this.mqqLevel;
  }

  public boolean isNormalSubType()
  {
    return (this.subType != 40) && (this.subType != 20);
  }

  public boolean isUinFlagExSet()
  {
    // Bit 12 is bit 4 of the second byte of uinFlagEx.
    return isBitSet(this.uinFlagEx, (byte)12);
  }

  public long getCustomFaceTime()
  {
    return this.customFaceTime;
  }

  public long getLastTime()
  {
    return this.lastTime;
  }
}
