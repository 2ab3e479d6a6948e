/*
 * One row of a chat list. It is either a message, whose row type is derived from whether it was
 * sent and from its message tag, or a history-date separator created with an explicit type. Merged
 * messages collect their text in contents, seeded with the first message's spanned text.
 */
package com.tencent.padqq.module.chat;

import com.tencent.padqq.module.chat.session.QQMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageItem {
	private MessageItemType itemType;
	
	/** 消息对象 */
	private QQMessage message;
	/**消息合并*/
	public List contents;
	private ChatHistoryDate historyDate; /* 查询更多历史聊天信息时的分隔item */
	public boolean selected;
	/** Whether the time is shown above this message. */
	public boolean showTime;
	
	public ChatMessageItem(ChatHistoryDate historyDate, MessageItemType itemType) {
		this.historyDate = historyDate;
		this.itemType = itemType;
	}

	public ChatMessageItem(QQMessage msg){
		this.message = msg;
		itemType = getMessageItemType(msg);
	}

	static public MessageItemType getMessageItemType(QQMessage msg) {
		// The type starts as Chat_Receive_Txt, so a received message with an unlisted tag becomes
		// text; sent messages get text through the default branch. Example: a received message
		// with tag 2 gives Chat_Receive_Ptt, and a sent one with tag 3 gives Chat_Send_Txt.
		MessageItemType type = MessageItemType.Chat_Receive_Txt;
		int tag = msg.getMsgTag();
		
		if (msg.isSend()) {
			switch (tag) {
			case 1:
				type = MessageItemType.Chat_Send_Pic;
				break;
			case 2:
				type = MessageItemType.Chat_Send_Ptt;
				break;
			case 8:
				type = MessageItemType.Chat_Receive_Video;
				break;
			case 4:
				type = MessageItemType.Chat_Send_OffFile;
				break;
			case 6:
				type = MessageItemType.Chat_Send_LBS;
				break;
			default:
				type = MessageItemType.Chat_Send_Txt;
				break;
			}
		} else {// receive msg
			switch (tag) {
			case 1:
				type = MessageItemType.Chat_Receive_Pic;
				break;
			case 2:
				type = MessageItemType.Chat_Receive_Ptt;
				break;
			case 8:
				type = MessageItemType.Chat_Receive_Video;
				break;
			case 4:
				type = MessageItemType.Chat_Receive_OffFile;
				break;
			case 6:
				type = MessageItemType.Chat_Receive_LBS;
				break;
			}
			
		}
		return type;

	}
	
	public MessageItemType getItemType() {
		return itemType;
	}

	public void addContent(CharSequence content){
		// Requires a message item: the first call seeds the list with that message's spanned text,
		// and each content is then appended after it.
		if(this.contents == null){
			contents = new ArrayList();
			contents.add(message.getSpannedMsg());
		}
		contents.add(content);
	}
	
	public QQMessage getMessage() {
		return message;
	}
	public ChatHistoryDate getHistoryDate() {
		return historyDate;
	}

	/**
	 * 聊天类型枚举
	 */
	public enum MessageItemType {
		Chat_Receive_Txt(0), 
		Chat_Send_Txt(1), 
		Chat_Receive_Pic(2), 
		Chat_Send_Pic(3), 
		Chat_Receive_Ptt(4), 
		Chat_Send_Ptt(5),
		Chat_Receive_OffFile(6), 
		Chat_Send_OffFile(7), 
		Chat_Receive_Video(8), 
		Chat_Send_Video(9), 
		Chat_Sys_Message(10), 
		Chat_His_Date(11),
		Chat_Receive_LBS(12),
		Chat_Send_LBS(13),
		Reserved(0xFF);
		/**
		 * Numeric code per type: receive/send pairs and system rows from 0 to 13, and 0xFF (255)
		 * for Reserved.
		 */
		int code;
		MessageItemType(int code) {
			this.code = code;
		}
		
	}
}
