package com.tencent.msfqq2011.im.data.cache.uicache.interfaces;

import com.tencent.msfqq2011.im.data.cache.uicache.CacheInstance;

/**
 * What the database readers of the UI cache hand their results to: the cache instance and the
 * reply that carries an item read from the database to the listeners.
 */
public interface CacheInterface
{
  public CacheInstance getCacheInstance();

  public void sendDbResult(Object dataItem, String itemName, String uin, int tag, int type, String... params);
}
