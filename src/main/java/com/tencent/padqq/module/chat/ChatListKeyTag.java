/*
 * Pairs a string key and a time with the QQMessage they identify, and compares tags by key and
 * time only, never by message.
 */
package com.tencent.padqq.module.chat;

import com.tencent.padqq.module.chat.session.QQMessage;

public class ChatListKeyTag {
	private String key;
	private long time;
	private QQMessage message;
	
	public ChatListKeyTag(String key,long time,QQMessage msg){
		this.key = key;
		this.time = time;
		this.message = msg;
	}

	public String getKey() {
		return key;
	}

	public long getTime() {
		return time;
	}
	
	public QQMessage getMessage() {
		return message;
	}

	/**
	 * key忽略大小写相同且时间相同时视为相等
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof ChatListKeyTag){
			ChatListKeyTag tag = (ChatListKeyTag)o;
			// A null key on the compared tag never matches; "Abc" at time 5 equals "ABC" at time 5
			// but not "ABC" at time 6.
			if( tag.key != null && tag.key.equalsIgnoreCase(key) && tag.time == this.time){
				return true;
			}
		}
		return false;
	}
	
}
