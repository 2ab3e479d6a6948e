/*
 * Keeps the friend list as two views of FriendItem objects: TreeNode groups whose children list
 * friends, and a map from uin to friend used for lookups. replaceData swaps both references
 * together, the setters edit items found through the map in place, and removeFriend keeps the map,
 * group children and group counters in step.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.cachestruct;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendListCache extends BaseCache
{
	private List groups = new ArrayList();
	
	private Map friends = new HashMap();

	/**
	 * Zero-length array used only as a monitor, by replaceData and removeFriend.
	 */
	private byte[] lock = new byte[0];
	
	@Override
	public void clear()
	{
		// Group nodes stay in place with their children emptied, so getGroups still lists every
		// group after clear.
		if(null != groups)
		{
			for(int i=0;i<groups.size();i++)
			{
				((TreeNode)groups.get(i)).clearChildren();
			}
		}
		
		if(null != friends)
		{
			friends.clear();
		}
	}

	@Override
	public String getSummary(String... keys)
	{
		FriendItem item = (FriendItem) getItem(keys);
		return null != item? item.getDisplayName():null;
	}

	public String getGroupName(String uin)
	{
		if(null == uin)
		{
			return null;
		}
		
		FriendItem item = (FriendItem)getItem(new String[]{uin});
		if(null != item)
		{
			byte groupId = item.getGroupId();
			
			// A snapshot of the group list is scanned; the first node whose group_id equals the
			// friend's groupId gives the name, and an unknown uin or no match gives null.
			List tmpGroups = new ArrayList();
			
			tmpGroups.addAll(groups);
			
			for(int i=0;i<tmpGroups.size();i++)
			{
				TreeNode node = (TreeNode) tmpGroups.get(i);
				
				if(null!=node)
				{
					if(null!=node.group)
					{
						if(groupId == node.group.group_id)
						{
							return node.group.group_name;
						}
					}
				}
			}
		}
		
		return null;
	}

	@Override
	public BaseDataItem getItem(String... keys)
	{
		// Null or empty keys, or an empty map, give null; only keys[0] is read.
		if(null!=keys&&0!=keys.length&&null!=friends&&0!=friends.size())
		{
			return (FriendItem) friends.get(keys[0]);
		}
		
		return null;
	}
	
	public List getGroups()
	{
		return groups;
	}
	
	public void replaceData(List groups,Map friends)
	{
		synchronized (lock)
		{
			this.groups = groups;
			this.friends = friends;
		}
	}
	
	/**
	 * Edits the cached item in place, setting its name and a remark flag of 1; an unknown uin is
	 * ignored.
	 */
	public void setNickname(String uin,String nick)
	{
		FriendItem item = (FriendItem) friends.get(uin);
		if(item != null)
		{
			item.setName(nick);
			item.setRemark((byte)1);
		}
	}
	
	public void setRemark(String uin,String remark)
	{
		FriendItem item = (FriendItem)getItem(new String[]{uin});
		if(item != null)
		{
			item.setNick(remark);
			
		}		
	}
	
	/**
	 * Answers with !item.isOffline(); false when the uin is not cached.
	 */
	public boolean isOnline(String uin)
	{
		FriendItem item = (FriendItem)getItem(new String[]{uin});
		
		if(null != item)
		{
			return !item.isOffline();
		}
		
		return false;
	}
	
	public void setPersonalSign(String uin,String sign){
		FriendItem item = (FriendItem) friends.get(uin);
		if(item != null){
			item.setSignature(sign);
		}
	}
	
	public boolean isVip(String uin){
		FriendItem item = (FriendItem)getItem(new String[]{uin});
		
		if(null != item)
		{
			return item.isSpecialGroup();
		}
		
		return false;
	}
	
	/**
	 * A new list of the map's values in map order, not group order; null only when the map field
	 * is null.
	 */
	public List getAllFriends(){
		return null != friends ? new ArrayList(friends.values()):null;
	}
	
	
	public void removeFriend(String uin){
		
		synchronized(lock)
		{			
			FriendItem item = (FriendItem)getItem(new String[]{uin});
			
			if(null == item || null == groups || null == friends)
			{
				return;
			}
			
			friends.remove(uin);
			
			for(int i=0;i<groups.size();i++)
			{
				TreeNode node = (TreeNode) groups.get(i);
				
				if(null==node)
				{
					continue;
				}
				
				List children = node.children;
				
				if(null!=children)
				{
					if(children.contains(item))
					{
						// In a group after index 0 the total drops by one and, for an online
						// friend, the online count too, both clamped at 0; the friend is removed
						// and the walk stops.
						if(0!=i)
						{
							node.group.group_friend_count = (node.group.group_friend_count-1)<0?0:(node.group.group_friend_count-1);
							
							if(!item.isOffline())
							{
								node.group.group_online_friend_count = (node.group.group_online_friend_count-1)>=0?(node.group.group_online_friend_count-1):0;
							}	
							
							children.remove(item);
							return;
						}
						else
						{
							// Node 0 drops both counts, clamped at 0, even for an offline friend,
							// and the walk continues into later groups.
							node.group.group_online_friend_count = (node.group.group_online_friend_count-1)<0?0:(node.group.group_online_friend_count-1);
							node.group.group_friend_count = (node.group.group_friend_count-1)<0?0:(node.group.group_friend_count-1);
						}
						
						children.remove(item);
						
					}
					else if(0==i && !item.isSpecialGroup())
					{
						// If node 0 lacks the friend and isSpecialGroup is false, its total still
						// drops, e.g. 3 to 2 or 0 stays 0; its online count is untouched.
						node.group.group_friend_count = (node.group.group_friend_count-1)<0?0:(node.group.group_friend_count-1);
						
					}
				}
			}
			
		}
		
	}
	
	public boolean hasFriends()
	{
		return null != friends && 0!=friends.size();
	}

	/** Whether the uin is in the cached friend list. */
	public boolean hasItem(String uin)
	{
		return getItem(uin) != null;
	}
}
