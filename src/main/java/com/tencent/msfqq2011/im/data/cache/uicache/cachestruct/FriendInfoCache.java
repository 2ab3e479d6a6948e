/*
 * Holds friend profile items keyed by a single string, in an LRULinkedHashMap built with a size
 * argument of 20; putItem fills it, getItem reads by the first key only, and getSummary returns
 * that item's display name or null.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.cachestruct;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;
import com.tencent.padqq.utils.LRULinkedHashMap;

public class FriendInfoCache extends BaseCache
{
	private LRULinkedHashMap items = new LRULinkedHashMap(20);

	public String getSummary(String... keys)
	{
		BaseDataItem item = getItem(keys);
		return null != item?item.getDisplayName():null;
	}

	
	public void clear()
	{
		if(null!=items)
		{
			items.clear();
		}
	}

	public void putItem(String key, FriendInfoItem item) {
		if(null!=item)
		{
			items.put(key, item);
		}
	}
	
	
	public BaseDataItem getItem(String... keys)
	{
		if(null!=keys&&0!=keys.length)
		{
			// Extra keys past the first are ignored.
			return (FriendInfoItem) items.get(keys[0]);
		}
		
		return null;
	}

}
