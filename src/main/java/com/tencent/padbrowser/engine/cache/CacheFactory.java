/*
 * Builds and keeps one cache per name, sizing each from a static table of limits keyed
 * "cache.<name>.<property>" and falling back to the class defaults when a key is absent. The
 * setters write into that table, and getCache reads count, size and lifetime from it only when it
 * first creates a cache for a name, so limits must be set before that first call. destroyCache
 * unregisters and clears a cache, while clearCaches empties every cache but keeps them registered.
 * The instance map is concurrent, but the property table is a plain HashMap.
 */
package com.tencent.padbrowser.engine.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache的业务代理，提供获取或者清除各Cache的模块等业务功能。
 */
public class CacheFactory {

    public static final String CACHE_PAGE = "page";
    public static final String CACHE_IMAGE = "image";

    // 默认cache属性
    public static final long DEFAULT_MAX_NUM = 30;
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, used for any name without its own ".size" entry.
     */
    public static final long DEFAULT_MAX_SIZE = 2 * 1024 * 1024; // 2MB
    public static final long DEFAULT_MAX_LIFETIME = 24 * 60 * 60 * 1000; // 24h, ms

    // 已创建的Cache实例，按名称索引
    private static Map<String, Cache> caches = new ConcurrentHashMap<String, Cache>();

    // 静态属性列表，键为"cache.<名称><属性>"
    private static final Map<String, Long> cacheProps = new HashMap<String, Long>();
    static {
        // default cache of image
        cacheProps.put("cache.image.num", -1L);
        // Image count and lifetime are stored as -1 rather than left out, so lookups return -1
        // instead of the defaults; DefaultCache receives the -1 unchanged.
        cacheProps.put("cache.image.size", 1 * 1024 * 1024L); // 1MB
        cacheProps.put("cache.image.lifetime", -1L);
        // default cache of page
        cacheProps.put("cache.page.num", 12L);
        cacheProps.put("cache.page.size", 5 * 1024 * 1024L); // 5MB
        cacheProps.put("cache.page.lifetime", -1L);
    }

    /**
     * private contructor
     */
    private CacheFactory() {
    }

    /**
     * The key is "cache" + "." + prefix + property, so property must bring its own leading dot:
     * ("page", ".num", 30) gives "cache.page.num" and returns 12, while a name with no entry
     * returns defaultValue.
     */
    private static long getCacheProperty(String prefix, String property, long defaultValue) {
        String propName = new StringBuilder("cache").append(".").append(prefix).append(property).toString();
        Long staticSetting = cacheProps.get(propName);
        return staticSetting != null ? staticSetting.longValue() : defaultValue;
    }
    /**
     * @param cacheName name of the cache
     * @return max number of cached objects.
     */
    public static long getMaxNum(String cacheName) {
        return getCacheProperty(cacheName, ".num", DEFAULT_MAX_NUM);
    }

    public static void setMaxMemCostProperty(String cacheName, long num) {
        StringBuilder sb = new StringBuilder("cache.").append(cacheName).append(".memcost");
        cacheProps.put(sb.toString(), num);
    }
    public static long getMaxSizeProperty(String cacheName) {
        return getCacheProperty(cacheName, ".size", DEFAULT_MAX_SIZE);
    }
    public static void setMaxNumProperty(String cacheName, long num) {
        StringBuilder sb = new StringBuilder("cache.").append(cacheName).append(".num");
        cacheProps.put(sb.toString(), num);
    }
    public static void setMaxSizeProperty(String cacheName, long size) {
        StringBuilder sb = new StringBuilder("cache.").append(cacheName).append(".size");
        cacheProps.put(sb.toString(), size);
    }

    public static long getMaxCacheLifetime(String cacheName) {
        return getCacheProperty(cacheName, ".lifetime", DEFAULT_MAX_LIFETIME);
    }

    public static void setMaxLifetimeProperty(String cacheName, long lifetime) {
        StringBuilder sb = new StringBuilder("cache.").append(cacheName).append(".lifetime");
        cacheProps.put(sb.toString(), lifetime);
    }

    public static void setL2Enable(String cacheName, long l2enable) {
        StringBuilder sb = new StringBuilder("cache.").append(cacheName).append(".L2");
        cacheProps.put(sb.toString(), l2enable);
    }

    /**
     * @return all caches in application
     */
    public static Cache[] getAllCaches() {
        // Copies the current instances into a new array, so callers get a snapshot and later
        // additions or removals do not change it.
        List<Cache> values = new ArrayList<Cache>();
        for (Cache cache : caches.values()) {
        values.add(cache);
        }
        return values.toArray(new Cache[values.size()]);
    }

    /**
     * 创建一个以prefix命名的cache，同名cache不会重复创建。 对应的参数需要预先设置好。
     *
     * @param prefix
     *            cache的前缀名称，具体性质取决于储存内容
     * @return 与prefix对应的cache
     */
    public synchronized static Cache getCache(String prefix) {
        // The method is synchronized so that two threads asking for the same new name cannot each
        // create and register a separate cache.
        Cache cache = caches.get(prefix);
        if (cache != null) { // has cached in this module.
        return cache;
        }

        // Limits are read only here, at creation; setter calls made after a cache exists leave
        // that instance unchanged.
        long num = getMaxNum(prefix);
        long size = getMaxSizeProperty(prefix);
        long lifetime = getMaxCacheLifetime(prefix);

        cache = new DefaultCache(prefix, num, size, lifetime); // generic
        // implementation
        caches.put(prefix, cache);
        return cache;
    }

    /**
     * 销毁指定name的Cache
     *
     * @param name
     *            指定的Cache的名字
     */
    public static void destroyCache(String name) {
        // Removing before clearing means the next getCache with this name builds a fresh cache
        // from the current properties.
        Cache c = caches.remove(name);
        if (c != null) {
            c.clear();
        }
    }

    /**
     * Clean up all caches in application.
     */
    public static synchronized void clearCaches() {
        // Only the contents are cleared; the instances stay registered, unlike destroyCache.
        for (String key : caches.keySet()) {
            Cache cache = caches.get(key);
            cache.clear();
        }
    }
}
