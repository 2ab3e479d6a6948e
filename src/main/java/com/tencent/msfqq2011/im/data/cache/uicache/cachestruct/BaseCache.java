/*
 * Common contract for the UI caches: getItem finds an item by string keys, getSummary turns it
 * into a display name, clear empties the cache, and observers attach through the inherited
 * Observable.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.cachestruct;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseCache extends Observable
{
	protected BaseCache()
	{
		
	}
	
	public void registerObserver(Observer param)
	{
		addObserver(param);
	}
	
	public abstract void clear();
	
	public abstract BaseDataItem getItem(String ... keys);
	
	public abstract String getSummary(String ... keys);
}
