package com.tencent.msfqq2011.im.data.cache.corecache;

import java.util.ArrayList;

/**
 * The troops of one account with their message sequence numbers, from the last group message
 * count answer.
 */
public class QQGroupUser
{
  private ArrayList groupInfos;

  public void setGroupInfos(ArrayList groupInfos)
  {
    this.groupInfos = groupInfos;
  }

  public ArrayList getMemberList()
  {
    return this.groupInfos;
  }
}
