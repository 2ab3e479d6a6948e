/*
 * Tracks recent conversations: recentList holds RecentItem objects newest first, and itemMap
 * indexes the same objects by a Pair of uin and integer type. updateRecent copies both, moves or
 * inserts the updated item at the front and installs the copies through replaceData under the
 * lock. Each item's index counts updates made while not read or active, and resets to 0 on a read
 * or active update, in setActive, clearMessages and collectUnreadKeys. Type 1 entries match only
 * by exact key.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.cachestruct;

import android.util.Log;
import android.util.Pair;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentUserListCache extends BaseCache
{
	private byte[] lock = new byte[0];
	
	private List recentList = new ArrayList();
	/**
	 * Uin and type of the conversation marked active through setActive, or null.
	 */
	private Pair activeKey = null;
	
	private Map itemMap = new HashMap();
	
	@Override
	public void clear()
	{
		synchronized (lock) 
		{
			recentList.clear();
			itemMap.clear();
		}
	}
	
	// Tries every non-troop type in a fixed order and returns the first match.
	public RecentItem findItem(String uin){
		RecentItem item = null;
		
		if(uin != null){
			Pair key = new Pair(uin, 0);
			
			if(itemMap.containsKey(key)){
				item = (RecentItem) itemMap.get(key);
			}else{
				key = new Pair(uin, 1003);
				if(itemMap.containsKey(key)){
					item = (RecentItem) itemMap.get(key);
				}else{
					key = new Pair(uin, 1000);
					if(itemMap.containsKey(key)){
						item = (RecentItem) itemMap.get(key);
					}else{
						key = new Pair(uin, 1001);
						if(itemMap.containsKey(key)){
							item = (RecentItem) itemMap.get(key);
						}else{
							key = new Pair(uin, 2);
							if(itemMap.containsKey(key)){
								item = (RecentItem) itemMap.get(key);
							}else{
								key = new Pair(uin, 3);
								if(itemMap.containsKey(key)){
									item = (RecentItem) itemMap.get(key);
								}else{
									key = new Pair(uin, 1004);
									if(itemMap.containsKey(key)){
										item = (RecentItem) itemMap.get(key);
									}
								}
							}
						}
					}
				}
			}
		}
		
		return item;
		
	}
	
	/**
	 * Type 1 needs an exact (key, 1) entry; any other type is ignored in favour of findItem's
	 * order, so asking for (uin, 2) may return the uin's type 0 item.
	 */
	public RecentItem findItemByType(String key, int type)
	{
		RecentItem item = null;
		
		if(null!=key)
		{
			if(1==type)
			{
				Pair p = new Pair(key, type);
				
				if(itemMap.containsKey(p))
				{
					item = (RecentItem) itemMap.get(p);
				}
			}
			else
			{
				item = findItem(key);
			}
		}
		
		return item;
	}
	
	public void updateRecent(RecentItem dataItem,boolean isReaded)
	{
		if(null==dataItem)
		{
			return;
		}
		
		List tmpList;
		Map tmpMap;
		
		synchronized (lock)
		{
			tmpMap = new HashMap();
			tmpList = new ArrayList();
			
			if(null!=itemMap)
			{
				tmpMap.putAll(itemMap);
			}
			
			if(null != recentList)
			{
				tmpList.addAll(recentList);
			}
		
			boolean inRecent = false;
			
			RecentItem itemInRecent = null;
			
			Pair key = new Pair(dataItem.getUin(),dataItem.getType());
			
			boolean isActive = false;
			
			// With an active type of 1 both uin and type must match; otherwise the uin alone,
			// ignoring case.
			if(null!=activeKey)
			{
				String activeUin = (String) activeKey.first;
				int type = (Integer) activeKey.second;
				
				if(null!=activeUin)
				{
					if(1==type)
					{
						if(activeUin.equalsIgnoreCase(dataItem.getUin()) && type == dataItem.getType())
						{
							isActive = true;
						}
					}
					else
					{
						if(activeUin.equalsIgnoreCase(dataItem.getUin()))
						{
							isActive = true;
						}
					}
					
				}
			}
			
			// Non-type-1 updates without an exact entry fall back to the first list item whose uin
			// matches ignoring case, whatever its type.
			if(1==dataItem.getType())
			{
				if(tmpMap.containsKey(key))
				{
					itemInRecent = (RecentItem) tmpMap.get(key);
					inRecent = true;
				}
			}
			else
			{
				if(tmpMap.containsKey(key))
				{
					itemInRecent = (RecentItem) tmpMap.get(key);
					inRecent = true;
				}
				else
				{
					for(int i=0;i<tmpList.size();i++)
					{
						itemInRecent = (RecentItem) tmpList.get(i);
						
						if(null!=itemInRecent&&itemInRecent.getUin().equalsIgnoreCase(dataItem.getUin()))
						{
							inRecent = true;
							break;
						}
					}
				}
			}
			
			if(inRecent)
			{			
				// A read or active update resets the count to 0; otherwise it rises, e.g. two
				// unread updates leave index at 2.
				if(isReaded || isActive)
				{
					itemInRecent.index = 0;
				}
				else
				{
					itemInRecent.index++;
				}
				
				itemInRecent.setDisplayName(itemInRecent.getDisplayName());
				// The existing object keeps its display name but takes the incoming data item,
				// type, time, troop fields and message record.
				itemInRecent.setDataItem(dataItem.getDataItem());
				itemInRecent.setType(dataItem.getType());
				itemInRecent.setTime(dataItem.getTime());
				itemInRecent.setTroop(dataItem.getTroopUin(),dataItem.getTroopCode());
				itemInRecent.setMessageRecord(dataItem.getMessageRecord());			
				// Removing then inserting at 0 moves the item to the front of the list.
				tmpList.remove(itemInRecent);
				
				tmpList.add(0, itemInRecent);
				tmpMap.put(key, itemInRecent);
			}
			else
			{
				// A new item adds one to whatever index it arrived with unless read or active.
				if(isReaded  || isActive)
				{
					dataItem.index = 0;
				}
				else
				{
					dataItem.index++;
				}
				
				
				tmpMap.put(key, dataItem);
				tmpList.add(0, dataItem);
			}	
			
			// The lock is reentrant, so this nested call does not block.
			replaceData(tmpList, tmpMap);
		}
	}
	
	/**
	 * The matched item's count resets whether the flag is true or false; false clears the active
	 * marker whichever uin is passed.
	 */
	public void setActive(String uin,int type,boolean isActive)
	{
		if(null!=uin)
		{
			synchronized (lock)
			{
				RecentItem item = findItemByType(uin, type);
				if(null!=item)
				{
					item.index = 0;
				}
				
				if(isActive)
				{
					activeKey = new Pair(uin,type);
				}
				else
				{
					activeKey = null;
				}
			}
		}
		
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
		// keys[0] is the uin and keys[1] a decimal type; a non-numeric type throws
		// NumberFormatException, which is printed and gives null. The result is the inner data
		// item, not the RecentItem.
		BaseDataItem item = null;
		
		try
		{
			if(null!=keys&&keys.length>=2)
			{
				if(null!=keys[0]&&null!=keys[1])
				{
					RecentItem recentItem = findItemByType(keys[0], Integer.parseInt(keys[1]));
					
					if(null!=recentItem)
					{
						item = recentItem.getDataItem();
					}
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return item;
	}
	
	public void replaceData(List list,Map map)
	{
		synchronized (lock)
		{
			this.recentList = list;
			this.itemMap = map;
		}
	}
	
	/**
	 * Returns the live list; removals, clear and clearMessages edit it in place while updateRecent
	 * replaces it.
	 */
	public List getRecentList(){
		return recentList;
	}
	
	public void clearMessages(){
		
		RecentItem item = null;
		
		synchronized (lock)
		{
			if(null != recentList)
			{
				for(int i=0;i<recentList.size();i++)
				{
					item = (RecentItem) recentList.get(i);
					item.index = 0;
					item.setMessageRecord(new MessageRecord());
				}
			}
		}
	}
	
	/**
	 * Removes only findItem's first match from list and map; type 1 entries are not searched and
	 * other entries for the uin remain.
	 */
	public void removeFriend(String uin){
		if(uin == null)
		{
			return;
		}
		
		synchronized(lock)
		{
			boolean isOk = true;
			
			RecentItem item = findItem(uin);
			if(null != item && null != recentList){
				isOk = recentList.remove(item);
				
				this.itemMap.remove(new Pair(item.getUin(), item.getType()));
				
				Log.d("", "deleteFriend isOk = " + isOk);
			}
		}
	}
	
	public void removeTroopItem(String uin)
	{
		if(null==uin||null==itemMap)
		{
			return;
		}
		
		synchronized (lock)
		{
			Pair p = new Pair(uin,1);
			
			if(itemMap.containsKey(p))
			{
				RecentItem item = (RecentItem) itemMap.remove(p);
				
				if(null!=recentList)
				{
					recentList.remove(item);
				}
			}
		}
	}
	
	public void removeItem(String uin,int type)
	{
		if(1==type)
		{
			removeTroopItem(uin);
		}
		else
		{
			removeFriend(uin);
		}
		
	}
	
	/**
	 * Returns (uin, type) Pairs for items with index above 0 and resets them, so a repeat call
	 * with no updates between returns an empty list.
	 */
	public List collectUnreadKeys()
	{
		List list = new ArrayList();
		RecentItem item = null;
		
		synchronized (lock)
		{
			for(int i=0;i<recentList.size();i++)
			{
				item = (RecentItem) recentList.get(i);
				
				if(item.index > 0)
				{
					item.index = 0;
					
					list.add(new Pair(item.getUin(),item.getType()));
				}
			}
		}
		
		return list;
	}
	
}
