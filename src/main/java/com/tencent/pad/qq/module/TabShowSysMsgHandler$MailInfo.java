package com.tencent.pad.qq.module;

/**
 * values holds the five strings in the order getMailInfo builds them. type is field 1 narrowed to
 * a short.
 */
public class TabShowSysMsgHandler$MailInfo
{
  public String[] values;
  public String tag;
  public int type;

  public TabShowSysMsgHandler$MailInfo(String paramString, String[] paramArrayOfString, int paramInt)
  {
    this.values = paramArrayOfString;
    this.tag = paramString;
    this.type = paramInt;
  }
}
