/*
 * Fixed list entry of type 3 with uin "9999", always named by CacheContanst.SAY_HELLO_NAME.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.datastruct;

import com.tencent.msfqq2011.im.data.cache.uicache.constants.CacheContanst;

public class SayHelloItem extends BaseDataItem
{
	
	public SayHelloItem()
	{
		super(String.valueOf(9999),3);
	}
	
	@Override
	public String getDisplayName()
	{
		return CacheContanst.SAY_HELLO_NAME;
	}

}
