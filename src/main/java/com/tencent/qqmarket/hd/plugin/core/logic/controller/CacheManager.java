package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import com.qq.taf.jce.JceStruct;

public class CacheManager
{
    private static final String TAG = "CacheManager";
    
    private static CacheManager instance = null;
    
    private CacheManager$SDCache sdCache = null;
    
    private CacheManager()
    {
        sdCache = new CacheManager$SDCache();
    }
    
    /**
     * Lazily created singleton without locking; destroy() clears it so the next call opens a new
     * database.
     */
    public static CacheManager getInstance()
    {
        if (instance == null)
        {
            instance = new CacheManager();
        }
        return instance;
    }
    
    /**
     * Unless ignoreCacheTime is set, an entry older than expired milliseconds gives null. A
     * missing key has time 0, so it counts as expired for any realistic expired value.
     */
    public JceStruct getCache(String key, Class structClass,
            boolean ignoreCacheTime, long expired)
    {
        
        if (!ignoreCacheTime)
        {
            long t = sdCache.getCacheTime(key);
            if (t + expired < System.currentTimeMillis())
                return null;
        }
        
        JceStruct struct = sdCache.getCache(key, structClass);
        if (struct != null)
            return struct;
        
        return null;
    }
    
    public void flush()
    {
    }
    
    public void putCache(String key, JceStruct o)
    {
        if (o != null)
        {
            sdCache.putCache(key, o);
        }
    }
    
    /**
     * Closes the database and drops the singleton; getInstance() must be called again afterwards.
     */
    public void destroy()
    {
        sdCache.close();
        sdCache = null;
        instance = null;
    }
    
    public void clearCache()
    {
        sdCache.deleteCacheFile();
    }
    
}
