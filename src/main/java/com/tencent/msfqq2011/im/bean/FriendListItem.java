package com.tencent.msfqq2011.im.bean;

import com.tencent.msfqq2011.im.data.db.struct.FriendMore;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.VideoAbility;

/**
 * A friend with its signature and video ability, as the friend list query joins them.
 */
public class FriendListItem
{
  public Friends mFriends;
  public FriendMore mFriendMore;
  public VideoAbility mVideoAbility;
}
