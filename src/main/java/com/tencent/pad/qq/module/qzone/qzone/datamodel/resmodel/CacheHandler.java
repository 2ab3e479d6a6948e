/*
 * Callbacks a loader uses to write a downloaded stream into the file cache and to put a decoded
 * object into the memory cache, each returning whether it succeeded.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel;

import java.io.InputStream;

public abstract interface CacheHandler
{
  public abstract boolean saveStreamToCache(String url, InputStream in, int size);
  
  public abstract boolean putCacheObject(String key, Object value);
}
