/*
 * Base for buddy-like entries. It holds the uin, face, online flag, pending message vector, type,
 * priority and display name. It orders records by uin and defines a type-dependent equality.
 * Subclasses supply the name, unread count, last-message summary and message retrieval. The online
 * flag is read and written only through synchronized accessors.
 */
package com.tencent.gqq2010.core.im;

import com.tencent.gqq2010.core.im.util.Comparable;

import java.util.Vector;

public abstract class CommonBuddyRecord
  implements Comparable
{
  protected long uin;
  protected short face;
  protected boolean online = false;
  /**
   * Subclasses queue incoming messages here newest first.
   */
  protected Vector pendingMsgs = new Vector();
  protected short type = 0;
  /**
   * The default 100 is the priority for which equals compares uin among type 9 records.
   */
  protected int priority = 100;
  protected String displayName = "";

  public abstract String getLastMessageSummary();

  public abstract String getName();

  public abstract int getUnreadCount();

  public abstract Vector takeMessages();

  @Override
  public int compareTo(Object paramObject)
  {
    // Returns the sign of the uin difference. The cast means a non-CommonBuddyRecord argument
    // throws ClassCastException.
    long l = this.uin - ((CommonBuddyRecord)paramObject).uin;
    if (l > 0L)
      return 1;
    if (l < 0L)
      return -1;
    return 0;
  }

  @Override
  public boolean equals(Object paramObject)
  {
    // Records that are neither type 9 nor 10 are equal by uin alone. If either is type 10, the
    // types and uins must both match. If either is type 9, the types and priorities must match;
    // priority 100 then compares uin, priority 101 compares non-empty display names, and any other
    // priority never matches. Example: type 2 uin 5 versus type 10 uin 5 gives false.
    boolean bool = false;
    try
    {
      CommonBuddyRecord localCommonBuddyRecord = (CommonBuddyRecord)paramObject;
      if ((getType() != 9) && (localCommonBuddyRecord.getType() != 9))
      {
        if ((getType() != 10) && (localCommonBuddyRecord.getType() != 10))
        {
          if (this.uin == localCommonBuddyRecord.uin)
            return true;
        }
        else if ((getType() == localCommonBuddyRecord.getType()) && (this.uin == localCommonBuddyRecord.uin))
          return true;
      }
      else if ((getType() == localCommonBuddyRecord.getType()) && (getPriority() == localCommonBuddyRecord.getPriority()))
      {
        if (getPriority() == 100)
        {
          if (this.uin == localCommonBuddyRecord.uin)
            return true;
        }
        else if ((getPriority() == 101) && (this.displayName != null) && (localCommonBuddyRecord.displayName != null)
            && (this.displayName.length() > 0) && (localCommonBuddyRecord.displayName.length() > 0)
            && (this.displayName.equals(localCommonBuddyRecord.displayName)))
          return true;
      }
      bool = false;
    }
    catch (RuntimeException localRuntimeException)
    {
    }
    return bool;
  }

  public short getFace()
  {
    return this.face;
  }

  public int getPriority()
  {
    return this.priority;
  }

  public short getType()
  {
    return this.type;
  }

  public long getUin()
  {
    return this.uin;
  }

  public synchronized boolean isOnline()
  {
    return this.online;
  }

  public synchronized void setOffline()
  {
    this.online = false;
  }

  public synchronized void setOnline()
  {
    this.online = true;
  }

  public void setPriority(int paramInt)
  {
    this.priority = paramInt;
  }

  public void setFace(short paramShort)
  {
    this.face = paramShort;
  }

  public void storeMessage(MsgRecord paramMsgRecord)
  {
    // Saves the message straight to the store, bypassing pendingMsgs and any unread count.
    QQ.messageStore.saveMessage(getUin(), paramMsgRecord);
  }

  public void setType(short paramShort)
  {
    this.type = paramShort;
  }
}
