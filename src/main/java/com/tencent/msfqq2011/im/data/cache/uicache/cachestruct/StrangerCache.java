/*
 * Holds stranger items keyed by one string in an LRULinkedHashMap built with a size argument of
 * 50; putItem ignores null keys or values, getItem reads keys[0], and getSummary returns that
 * item's display name or null.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.cachestruct;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.StrangerItem;
import com.tencent.padqq.utils.LRULinkedHashMap;

public class StrangerCache extends BaseCache
{

	private LRULinkedHashMap items = new LRULinkedHashMap(50);
	@Override
	public void clear()
	{
		if(null!=items)
		{
			items.clear();
		}
	}

	@Override
	public String getSummary(String... keys)
	{
		BaseDataItem item = getItem(keys);
		
		return null != item?item.getDisplayName():null;
	}

	public void putItem(String key,StrangerItem value)
	{
		if(null!=key&&null!=value)
		{
			items.put(key,value);
		}
	}
	
	public BaseDataItem getItem(String... keys)
	{
		if(null!=keys&&0!=keys.length)
		{
			return (StrangerItem) items.get(keys[0]);
		}
		
		return null;
	}

}
