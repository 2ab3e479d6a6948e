package com.tencent.pad.qq.module;

/**
 * One system message as TabShowSysMsgHandler shows it: sender, type, time, text and the extra
 * field (mail notices carry their fields there).
 */
public class TabShowSystemMsgData
{
  private final String senderUin;
  private final int type;
  private final long time;
  private final String content;
  private final String extra;

  public TabShowSystemMsgData(String senderUin, int type, long time, String content, String extra)
  {
    this.senderUin = senderUin;
    this.type = type;
    this.time = time;
    this.content = content;
    this.extra = extra;
  }

  public String getSenderUin()
  {
    return this.senderUin;
  }

  public int getType()
  {
    return this.type;
  }

  public long getTime()
  {
    return this.time;
  }

  public String getContent()
  {
    return this.content;
  }

  public String getExtra()
  {
    return this.extra;
  }
}
