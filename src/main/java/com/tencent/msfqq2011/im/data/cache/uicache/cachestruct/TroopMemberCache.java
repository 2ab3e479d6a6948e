/*
 * Holds troop member items under a Pair of troop uin and member uin, in an LRULinkedHashMap whose
 * size argument comes from the constructor. putMember and getItem build the same Pair, so lookups
 * need both uins, and getMemberKeys scans every key to list one troop's members.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.cachestruct;

import android.util.Pair;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopMemberItem;
import com.tencent.padqq.utils.LRULinkedHashMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TroopMemberCache extends BaseCache
{
	private LRULinkedHashMap members = null;
	
	public TroopMemberCache(int capacity)
	{
		members = new LRULinkedHashMap(capacity);
	}
	
	@Override
	public void clear()
	{
		if(null!=members)
		{
			members.clear();
		}
	}
	
	/**
	 * Returns the removed item, or null if either uin is null or the pair is absent.
	 */
	public TroopMemberItem removeMember(String troopUin,String memberUin)
	{
		TroopMemberItem member = null;
		
		if(null!=troopUin&&null!=memberUin)
		{
			Pair p = new Pair(troopUin,memberUin);
			
			if(members.containsKey(p))
			{
				member = (TroopMemberItem) members.remove(p);
			}
		}
		
		return member;
	}
	
	/**
	 * Returns null when troopUin is null, otherwise a possibly empty list of stored Pairs whose
	 * troop uin matches ignoring case.
	 */
	public List getMemberKeys(String troopUin)
	{
		List memberKeys = null;
		
		if(null!=members&&null!=troopUin)
		{
			memberKeys = new ArrayList();
			Set datas = members.keySet();
			Pair p;
			
			Iterator iterator = datas.iterator();
			
			while(iterator.hasNext())
			{
				p = (Pair) iterator.next();
				
				if(null!=p&&((String)p.first).equalsIgnoreCase(troopUin))
				{
					memberKeys.add(p);
				}
			}
		}
		
		return memberKeys;
	}

	@Override
	public String getSummary(String... keys)
	{
		BaseDataItem item = getItem(keys);
		
		return null != item?item.getDisplayName():null;
	}
	
	/**
	 * Synchronized on this object while the other methods are not; any null argument makes it a
	 * no-op.
	 */
	public synchronized void putMember(String troopUin,String memberUin,TroopMemberItem item)
	{
		if(null==troopUin||null==memberUin||null==item)
		{
			return;
		}
		
		Pair p = new Pair(troopUin, memberUin);
		
		members.put(p, item);
	}
	
	public boolean hasMember(String... keys)
	{
		return null!=getItem(keys);
	}
	
	@Override
	public BaseDataItem getItem(String... keys)
	{
		// Fewer than two keys or a null uin yields null; extra keys are ignored.
		if(null!=keys&&keys.length>=2)
		{
			if(null!=keys[0]&&null!=keys[1])
			{
				Pair p = new Pair(keys[0],keys[1]);
				
				return (TroopMemberItem) members.get(p);
			}
			
			return null;	
		}
		
		return null;
	}
}
