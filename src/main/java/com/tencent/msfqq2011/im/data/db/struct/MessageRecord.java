package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * One message of a conversation (istroop: 0 friend, 1 troop, 1000 troop member, 1003 stranger, 2000 own note).
 */
public class MessageRecord extends Entity implements Cloneable
{
  public String selfuin;
  public String frienduin;
  public String senderuin;
  public String msg;
  public long time;
  public int msgtype;
  public int msgtag;
  public boolean isread;
  public boolean issend;
  public int istroop;
  public long msgseq;
  public int shmsgseq;
  public long msgid;
  public int msgstatus;
  public int extraflag;
  public String option;
  public String fileSize;
  public boolean isRoming;

  /**
   * Messages are kept per conversation: one table per chat type and peer (friend or troop).
   */
  @Override
  public String getTableName()
  {
    return "mr_" + this.istroop + "_" + String.valueOf(this.frienduin).replaceAll("[^0-9A-Za-z]", "_");
  }

  @Override
  public MessageRecord clone()
  {
    try
    {
      return (MessageRecord)super.clone();
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
      throw new IllegalStateException(localCloneNotSupportedException);
    }
  }
}
