/*
 * Holds troop search results keyed by one string in an LRULinkedHashMap built with a size argument
 * of 5; putItem passes key and item straight to the map, getItem reads keys[0], and getSummary
 * returns the display name or null.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.cachestruct;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.padqq.utils.LRULinkedHashMap;

public class TroopSearchListCache extends BaseCache
{
	private LRULinkedHashMap results = new LRULinkedHashMap(5);
	
	@Override
	public void clear()
	{
		if(null != results)
		{
			results.clear();
		}
	}

	public void putItem(String key,TroopItem item)
	{
		results.put(key, item);
	}

	@Override
	public String getSummary(String... keys)
	{
		BaseDataItem item = getItem(keys);
		
		return null != item?item.getDisplayName():null;
	}
	
	@Override
	public BaseDataItem getItem(String... keys)
	{
		if(null!=keys&&keys.length>=1)
		{
			return (BaseDataItem) results.get(keys[0]);
		}
		
		return null;
	}
}
