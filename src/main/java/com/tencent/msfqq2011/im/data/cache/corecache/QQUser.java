package com.tencent.msfqq2011.im.data.cache.corecache;

import BrareRex.SvcGetMsgNumInfo;

import java.util.ArrayList;

/**
 * The unread counts of one account's conversations, collected over the pages of a
 * MessageSvc.getmsgnum answer.
 */
public class QQUser
{
  private String uin;
  private ArrayList msgNumInfos = new ArrayList();

  public QQUser(String uin)
  {
    this.uin = uin;
  }

  public synchronized void addMsgNumInfo(SvcGetMsgNumInfo msgNumInfo)
  {
    this.msgNumInfos.add(msgNumInfo);
  }

  /**
   * The counts collected so far; they are handed out once and the collection starts again.
   */
  public synchronized SvcGetMsgNumInfo[] takeMsgNumInfos()
  {
    SvcGetMsgNumInfo[] arrayOfSvcGetMsgNumInfo = (SvcGetMsgNumInfo[])this.msgNumInfos.toArray(new SvcGetMsgNumInfo[this.msgNumInfos.size()]);
    this.msgNumInfos.clear();
    return arrayOfSvcGetMsgNumInfo;
  }
}
