/*
 * Friend entry of type 0 built from three separately attached records: Friends for name, status
 * and group data, FriendMore for the signature, and VideoAbility for video support. Setters that
 * edit a field write through into the attached record. Getters fall back to null, -1, 0 or false
 * while their record is missing. Edits made before the matching record is attached are dropped.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.datastruct;

import com.tencent.msfqq2011.im.data.db.struct.FriendMore;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.VideoAbility;

public class FriendItem extends BaseDataItem{
	private Friends friends = null;
	private FriendMore friendMore = null;
	/**
	 * Stays null until setVideoAbility is called, and until then isSupportVideo reports false.
	 */
	private VideoAbility videoAbility = null;
	
	public FriendItem(String uin)
	{
		super(uin,0);
	}
	
	
	/**
	 * Like setSignature, setName and setNick, this does nothing while the Friends record has not
	 * been attached.
	 */
	public void setRemark(byte remark)
	{
		if(friends != null)
			friends.isRemark = remark;
	}
	public void setFriendMore(FriendMore friendMore)
	{
		this.friendMore = friendMore;
	}
	public void setFriends(Friends friends)
	{
		this.friends = friends;
	}
	public void setVideoAbility(VideoAbility videoAbility)
	{
		this.videoAbility = videoAbility;
	}
	
	public void setSignature(String signature)
	{
		if(friendMore != null)
			friendMore.signature = signature;
	}
	
	public void setName(String name)
	{
		if(friends != null)
			friends.name = name;
	}
	
	public void setNick(String nick)
	{
		if(friends != null)
			friends.nick = nick;
	}
	
	@Override
	public String getDisplayName() {
		String name = null;
		if(friends != null)
		{
			// The name is used only when non-empty, otherwise the nick: name "" with nick "Bob"
			// gives "Bob"; with no Friends record, or both null, the result is null.
			if(friends.name != null && friends.name.length() > 0)
				name = friends.name;
			else
				if(friends.nick != null)
						name = friends.nick;
					
		}
		return name;
	}
	
	/**
	 * Same effect as setNick.
	 */
	public void setNickName(String nick)
	{
		if(friends != null)
			friends.nick = nick;
	}
	
	public boolean isSupportVideo()
	{
		return videoAbility == null ? false : videoAbility.isSupportVideo;
	}
	
	public String getSignature()
	{
		return friendMore == null ? null : friendMore.signature;
	}
	
	/**
	 * Overrides BaseDataItem.getName with the raw Friends name, so unlike getDisplayName it never
	 * falls back to the nick and may return null or an empty string.
	 */
	public String getName()
	{
		return friends == null ? null : friends.name;
	}
	
	public String getNick()
	{
		return friends == null ? null : friends.nick;
	}
	
	public short getFaceId()
	{
		return friends == null ? -1 : friends.faceid;
	}
	
	public byte getStatus()
	{
		return friends == null ? -1 : friends.status;
	}
	
	public byte getSqqType()
	{
		return friends == null ? -1 : friends.sqqtype;
	}
	
	public byte getGroupId()
	{
		return friends == null ? -1 : friends.groupid;
	}
	
	public byte getMemberLevel()
	{
		return friends == null ? -1 : friends.memberLevel;
	}
	
	public boolean isMqqOnLine()
	{
		return friends == null ? false : friends.isMqqOnLine;
	}
	
	public int getOnLineStatus()
	{
		return friends == null ? 0 : friends.getOnLineStatus();
	}
	
	public byte getSqqOnLineState()
	{
		return friends == null ? -1 : friends.sqqOnLineState;
	}
	
	public byte getDetailStatusFlag()
	{
		return friends == null ? -1 : friends.detalStatusFlag;
	}
	
	public long getLastFaceTime()
	{
		return friends == null ? -1 : friends.lastfacetime;
	}
	
	public long getTimestamp()
	{
		return friends == null ? -1 : friends.dwtimestamp;
	}
	
	public boolean isFriend()
	{
		return friends == null ? false : friends.isFriend();
	}
	
	// 分组id为-9的特殊分组
	public boolean isSpecialGroup()
	{
		return friends != null && friends.groupid == -9;
	}
	
	public boolean isOffline()
	{
		return friends == null ? false : friends.isOffline();
	}
	
	
	public byte getRemark()
	{
		return friends == null ? 0 : friends.isRemark;
	}
	
	public byte getIphoneOnlineState()
	{
		return friends == null ? -1 : friends.isIphoneOnline;
	}

	/** The title a chat or request window shows for this friend: the display name. */
	public String getTitle()
	{
		return getDisplayName();
	}
}
