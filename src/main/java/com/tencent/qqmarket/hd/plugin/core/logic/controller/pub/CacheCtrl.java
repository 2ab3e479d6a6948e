/*
 * Static calls into CacheManager that store and read JceStruct packs by task key. Each read passes
 * a fixed 86400 limit. Deleting the cache also deletes IconManager's icon files.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller.pub;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.CacheManager;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.IconManager;

public final class CacheCtrl {
	public static JceStruct cacheGetListPack(String task, Class jce,
			boolean supportTimeout) {
		return CacheManager.getInstance().getCache(task, jce, supportTimeout,
				86400L);
	}

	public static void cacheListPack(String task, JceStruct jce) {
		CacheManager.getInstance().putCache(task, jce);
	}

	public static void deleteCacheFile() {
		CacheManager.getInstance().clearCache();
		IconManager.getInstance().deleteIconFiles();
	}
}
