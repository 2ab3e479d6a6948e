/*
 * Holds a friend's uin and nickname; the no-argument form keeps uin -1 and an empty nickname.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

/**
 * 好友数据实体类
 *
 */
public class Friend {
	
	/** 昵称**/
	public String nickname = "";
	
	/** 好友uin**/
	public long uin = -1;
	
	public Friend(long uin, String nickname){
		this.uin = uin;
		this.nickname = nickname;
	}

	public Friend(){}
}
