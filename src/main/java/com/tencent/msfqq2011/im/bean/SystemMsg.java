package com.tencent.msfqq2011.im.bean;

/**
 * A system message decoded from its record: add-friend and troop requests, invitations and
 * their answers, with what the user did about it.
 */
public class SystemMsg
{
  public String uin;
  public long msgId;
  public int msgType;
  public long msgSeq;
  /** 2 and 3 are the troop join request and invitation operations. */
  public int op;
  public String groupCode;
  public String troopCode;
  public String requestUin;
  public String managerUin;
  public byte[] auth;
  /** The string resource id of the text shown for the message. */
  public int message;
  public String sMsg;
  public String resultText;
  public boolean handled;

  public String getUin()
  {
    return this.uin;
  }

  public long getMsgId()
  {
    return this.msgId;
  }

  public int getMsgType()
  {
    return this.msgType;
  }

  public long getMsgSeq()
  {
    return this.msgSeq;
  }

  public String getGroupCode()
  {
    return this.groupCode;
  }

  public void setHandled()
  {
    this.handled = true;
  }

  public void setResultText(String resultText)
  {
    this.resultText = resultText;
  }
}
