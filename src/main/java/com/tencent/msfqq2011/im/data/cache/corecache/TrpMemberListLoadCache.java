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

  public Set getMark(String paramString)
  {
    Set localSet = (Set)this.marks.get(paramString);
    if (localSet == null)
    {
      this.marks.putIfAbsent(paramString, new CopyOnWriteArraySet());
      localSet = (Set)this.marks.get(paramString);
    }
    return localSet;
  }
}
