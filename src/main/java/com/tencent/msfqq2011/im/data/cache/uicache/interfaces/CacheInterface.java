package com.tencent.msfqq2011.im.data.cache.uicache.interfaces;

import com.tencent.msfqq2011.im.data.cache.uicache.CacheInstance;

/**
 * What the database readers of the UI cache hand their results to: the cache instance and the
 * reply that carries an item read from the database to the listeners.
 */
public interface CacheInterface
{
  public CacheInstance getCacheInstance();

  public void sendDbResult(Object paramObject, String paramString1, String paramString2, int paramInt1, int paramInt2, String... paramArrayOfString);
}
