/*
 * Holds the date text for a separator row in the chat history list.
 */
package com.tencent.padqq.module.chat;

/**
 * 聊天历史对话-历史记录
 */
public class ChatHistoryDate {
	/**历史聊天时间*/
	private String date = "";
	
	public ChatHistoryDate() {
		super();
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

}
