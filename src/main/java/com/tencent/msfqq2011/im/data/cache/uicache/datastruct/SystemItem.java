/*
 * Fixed list entry of type 2 with uin "10000", always named by CacheContanst.SYSTEM_NAME.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.datastruct;

import com.tencent.msfqq2011.im.data.cache.uicache.constants.CacheContanst;

public class SystemItem extends BaseDataItem
{
	
	public SystemItem()
	{
		super("10000",2);
	}
	
	@Override
	public String getDisplayName()
	{
		return CacheContanst.SYSTEM_NAME;
	}

}
