/*
 * Holds nearby-user items keyed by one string in an LRULinkedHashMap built with a size argument of
 * 50; putItem skips null keys or items, getItem reads keys[0], and setSign edits a cached item in
 * place.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.cachestruct;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.NearByItem;
import com.tencent.padqq.utils.LRULinkedHashMap;

public class NearByCache extends BaseCache
{
	private LRULinkedHashMap items = new LRULinkedHashMap(50);

	@Override
	public void clear()
	{
		if(null!=items)
		{
			items.clear();;
		}
	}

	@Override
	public String getSummary(String... keys)
	{
		BaseDataItem item = getItem(keys);
		
		if(null!=keys&&0!=keys.length)
		{
			return null != item?item.getDisplayName():null;
		}
		
		return null;
	}

	public void putItem(String key,NearByItem item)
	{
		if(null!=key&&null!=item)
		{
			items.put(key, item);
		}
	}
	
	/**
	 * Stores the signature through setSign; nothing happens when uin or sign is null or the uin
	 * is not cached.
	 */
	public void setSign(String uin, String sign){
		if(null != uin && null != sign){
			BaseDataItem item = getItem(new String[]{uin});
			if(null != item){
				((NearByItem)item).setSign(sign);
			}
		}
	}
	
	public BaseDataItem getItem(String... keys)
	{
		if(null!=keys&&0!=keys.length)
		{
			// The cast holds because putItem, the only writer of this private map, accepts
			// NearByItem values alone.
			return (NearByItem) items.get(keys[0]);
		}
		
		return null;
	}
}
