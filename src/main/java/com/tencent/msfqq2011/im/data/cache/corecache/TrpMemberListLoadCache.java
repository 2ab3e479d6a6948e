package com.tencent.msfqq2011.im.data.cache.corecache;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The troops (by code) whose member lists are being loaded, per account.
 */
public class TrpMemberListLoadCache
{
  private ConcurrentHashMap marks = new ConcurrentHashMap();

  public Set getMark(String uin)
  {
    Set marked = (Set)this.marks.get(uin);
    if (marked == null)
    {
      this.marks.putIfAbsent(uin, new CopyOnWriteArraySet());
      marked = (Set)this.marks.get(uin);
    }
    return marked;
  }
}
