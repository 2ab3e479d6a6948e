/*
 * Identifies one chat session by peer uin, nick and type, all fixed at construction. It also
 * declares ordering clauses by time or by row id.
 */
package com.tencent.padqq.module.chat.session;

import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;

public class NewSession
{
  private static final String ORDER_ASC_BY_TIME = "time asc";
  private static final String ORDER_DESC_BY_ID = "_id desc";
  private static final String ORDER_DESC_BY_TIME = "time desc";
  private CharSequence summary;
  private String uin;
  private String nick;
  private int type;
  
  /**
   * Stores the three values as given, with no check for null.
   */
  public NewSession(String uin, String nick, int type)
  {
    this.uin = uin;
    this.nick = nick;
    this.type = type;
  }
  
  private void handleKeys(String key, String omsg)
  {}
  
  private void handleRecord(MessageRecord rd, boolean fromOnChange)
  {}
  
  public void onChange(String key, String omsg)
  {}
}
