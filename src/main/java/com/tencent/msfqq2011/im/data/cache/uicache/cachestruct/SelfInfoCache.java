/*
 * Holds a single FriendInfoItem set by setSelfInfo; getItem ignores its keys and returns that
 * item, so getSummary gives its display name, or null before setSelfInfo or after clear.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.cachestruct;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;

public class SelfInfoCache extends BaseCache
{

	private FriendInfoItem selfInfo = null;
	
	@Override
	public void clear()
	{
		selfInfo = null;
	}

	@Override
	public String getSummary(String... keys)
	{
		BaseDataItem item = getItem(keys);
		
		return null != item? item.getDisplayName() : null;
	}

	public void setSelfInfo(FriendInfoItem selfInfo) {
		this.selfInfo = selfInfo;
	}
	
	public BaseDataItem getItem(String... keys)
	{
		return selfInfo;
	}

}
