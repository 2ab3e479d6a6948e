/*
 * Holds a friend group's id, name and list of friends.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import cannon.Group;

import java.util.ArrayList;

/**
 * 好友组
 * */
public class FriendGroup {
	/**组id**/
	public int groupId = -1;
	
	/**组名**/
	public String name = "";
	
	/**好友列表**/
	public ArrayList friends;
	
	public FriendGroup(){}
	
	public FriendGroup(int groupId, String name, ArrayList friends){
		this.groupId = groupId;
		this.name = name;
		this.friends = friends;
	}
	
	/**
	 * A null group keeps the defaults: id -1, an empty name and a null friends list. Otherwise
	 * friends starts as a new empty list.
	 */
	public FriendGroup(Group group){
		if (group != null) {
			this.groupId = group.id;
			this.name = group.name;
			this.friends = new ArrayList();
		}
	}
}
