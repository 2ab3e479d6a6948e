/*
 * Keeps troops both as a list and as a map from troop uin to TroopItem; replaceData swaps both
 * under the lock, removeTroop deletes from both, and getItem and updateTroopInfo look up through
 * the map.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.cachestruct;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.msfqq2011.im.data.db.struct.TroopInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TroopListCache extends BaseCache
{
	private byte[] lock = new byte[0];
	Map troops = new HashMap();
	List troopList = new ArrayList();
	
	@Override
	public void clear()
	{
		if(null != troops)
		{
			troops.clear();
		}
		
		if(null != troopList)
		{
			troopList.clear();
		}
	}

	@Override
	public String getSummary(String... keys)
	{
		BaseDataItem item = getItem(keys);
		
		return null != item? item.getDisplayName():null;
	}

	@Override
	public BaseDataItem getItem(String... keys)
	{
		if(null!=keys&&0!=keys.length)
		{
			return (TroopItem) troops.get(keys[0]);
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * A fresh list of the map's values, null only when the map field is null.
	 */
	public List getAllTroops()
	{
		return null != troops?new ArrayList(troops.values()):null;
	}
	
	public void replaceData(List list,Map map)
	{
		synchronized (lock)
		{
			this.troopList= list;
			this.troops = map;
		}
	}
	
	public List getTroopList(){
		return this.troopList;
	}
	
	public void removeTroop(String param)
	{
		if(param == null)
		{
			return;
		}
		
		synchronized (lock)
		{
			if(null != troops && troops.containsKey(param))
			{
				TroopItem item = (TroopItem) troops.remove(param);
				if(null != troopList){
					troopList.remove(item);
				}
			}			
		}
	}
	
	/**
	 * Synchronizes on the cache object itself, not on lock, so it does not exclude replaceData or
	 * removeTroop; an unknown troop uin is ignored.
	 */
	public synchronized void updateTroopInfo(String troopuin,TroopInfo troopInfo)
	{
		BaseDataItem item = getItem(troopuin);
		if(null!=item)
		{
			((TroopItem)item).setInfo(troopInfo);
		}
	}
}
