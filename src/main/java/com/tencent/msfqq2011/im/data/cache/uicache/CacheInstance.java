/*
 * Holds one instance of each UI cache: friends, nearby users, recent contacts, strangers, troops,
 * troop members, friend details, troop search results and own info, all created together in the
 * protected constructor. Troop members have two separate TroopMemberCache objects, a large and a
 * small one, which CacheDBUser looks up in turn. Callers reach the caches only through the
 * getters, and buildCacheKey maps a session type code to a key from the matching cache.
 */
package com.tencent.msfqq2011.im.data.cache.uicache;

import com.tencent.msfqq2011.im.data.cache.uicache.cachestruct.FriendInfoCache;
import com.tencent.msfqq2011.im.data.cache.uicache.cachestruct.FriendListCache;
import com.tencent.msfqq2011.im.data.cache.uicache.cachestruct.NearByCache;
import com.tencent.msfqq2011.im.data.cache.uicache.cachestruct.RecentUserListCache;
import com.tencent.msfqq2011.im.data.cache.uicache.cachestruct.SelfInfoCache;
import com.tencent.msfqq2011.im.data.cache.uicache.cachestruct.StrangerCache;
import com.tencent.msfqq2011.im.data.cache.uicache.cachestruct.TroopListCache;
import com.tencent.msfqq2011.im.data.cache.uicache.cachestruct.TroopMemberCache;
import com.tencent.msfqq2011.im.data.cache.uicache.cachestruct.TroopSearchListCache;

public class CacheInstance {
	/**
	 * 好友缓存区
	 */
	private FriendListCache friendListCache = null;

	/**
	 * 附近的人缓存区
	 */
	private NearByCache nearByCache = null;

	/**
	 * 最近联系人缓存区
	 */
	private RecentUserListCache recentUserListCache = null;

	/**
	 * 陌生人
	 */
	private StrangerCache strangerCache = null;

	/**
	 * 群缓存区
	 */
	private TroopListCache troopListCache = null;

	/**
	 * 群成员缓存区（大）
	 */
	private TroopMemberCache troopMemberCache = null;

	/**
	 * 群成员缓存区（小）
	 */
	private TroopMemberCache troopMemberSmallCache = null;
	
	/**
	 * 详细信息缓存区
	 */
	private FriendInfoCache friendInfoCache = null;
	/**
	 * 搜索群列表缓存区
	 * */
	private TroopSearchListCache troopSearchListCache = null;
	/**
	 *自己的信息
	 * */
	private SelfInfoCache selfInfoCache = null;

	/**
	 * Protected, so instances are created only from this package or subclasses; every field is
	 * non-null once it returns.
	 */
	protected CacheInstance() {
		friendListCache = new FriendListCache();
		nearByCache = new NearByCache();
		recentUserListCache = new RecentUserListCache();
		strangerCache = new StrangerCache();
		troopListCache = new TroopListCache();
		troopMemberCache = new TroopMemberCache(250);
		troopMemberSmallCache = new TroopMemberCache(100);
		friendInfoCache = new FriendInfoCache();
		troopSearchListCache = new TroopSearchListCache();
		selfInfoCache = new SelfInfoCache();
	}

	public FriendListCache getFriendListCache() {
		return friendListCache;
	}

	/**
	 * Returns null when no key parts are given or the type is unknown. Types 0, 1, 1000, 1003 and
	 * 1001 pass all parts to the matching cache's getSummary, with type 1000 always using the
	 * large member cache; types 2 and 3 return fixed strings and ignore the parts, but still need
	 * at least one part to reach the switch.
	 */
	protected String buildCacheKey(int p, String... o) {
		String key = null;

		if (o == null || o.length == 0)
			return key; 

		switch (p) {
		case 0:
			key = friendListCache.getSummary(o);
			break;
		case 1:
			key = troopListCache.getSummary(o);
			break;
		case 1000:
			key = troopMemberCache.getSummary(o);
			break;
		case 1003:
			key = strangerCache.getSummary(o);
			break;

		case 2:
			key = "系统消息";
			break;
		case 3:
			key = "附近的人";
			break;
		case 1001:
			key = nearByCache.getSummary(o);
		}

		return key;
	}

	public NearByCache getNearByCache() {
		return nearByCache;
	}

	public RecentUserListCache getRecentUserListCache() {
		return recentUserListCache;
	}

	public StrangerCache getStrangerCache() {
		return strangerCache;
	}

	public TroopListCache getTroopListCache() {
		return troopListCache;
	}

	public TroopMemberCache getTroopMemberCache() {
		return troopMemberCache;
	}
	
	public TroopMemberCache getTroopMemberSmallCache() {
		return troopMemberSmallCache;
	}
	
	public FriendInfoCache getFriendInfoCache() {
		return friendInfoCache;
	}
	
	public TroopSearchListCache getTroopSearchListCache() {
		return troopSearchListCache;
	}
	
	public SelfInfoCache getSelfInfoCache(){
		return selfInfoCache;
	}
	
}
