/*
 * Maps an int tab type to a new tab instance. createPadSubTab builds the sub-panel types.
 * createTab handles a few top-level and system-message types itself and sends every other value to
 * createPadSubTab. Both return null for types they do not build, and both pass the caller's data
 * and manager through to the new tab.
 */
package com.tencent.padqq.module.chat;

import android.content.Context;
import android.os.Bundle;

import cannon.Album;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.pad.qq.module.JoinQGroupRequest;
import com.tencent.pad.qq.module.TabShowAddFriendRequest;
import com.tencent.pad.qq.module.TabShowChatMsgHistory;
import com.tencent.pad.qq.module.TabShowSysMsgAddFriendSuccess;
import com.tencent.pad.qq.module.TabShowSysMsgFriendAdded;
import com.tencent.pad.qq.module.TabShowSysMsgFriendDennied;
import com.tencent.pad.qq.module.TabShowSysMsgTroop;
import com.tencent.pad.qq.module.TabShowSystemMsg;
import com.tencent.pad.qq.module.buddyInfo.TabShowBlackieInfo;
import com.tencent.pad.qq.module.buddyInfo.TabShowFriendInfo;
import com.tencent.pad.qq.module.buddyInfo.TabShowSearchNewBuddyInfo;
import com.tencent.pad.qq.module.buddyInfo.TabShowStrangerInfo;
import com.tencent.pad.qq.module.qgroup.QGroupDetailManager;
import com.tencent.pad.qq.module.qgroup.QGroupMemberLayout;
import com.tencent.pad.qq.module.qzone.TabShowQZoneBlogDetail;
import com.tencent.pad.qq.module.qzone.TabShowQZoneBrowsePhoto;
import com.tencent.pad.qq.module.qzone.TabShowQZoneMoodDetail;

public class ChatTabFactory {
	/**
	 * Top-level and sub-panel types share one int space; the SUB_ names cover 0x64 (100) to 0x71
	 * (113), plus 0x02, 0x07 and 0x08.
	 */
	public static final int SYS_MESSAGE = 0x01;
	public static final int BUDDY_INFOMATION = 0x05;
	public static final int SELF_INFOMATION = 0x04;
	public static final int SYSTEM_MSG_HISTORY = 0x06;
	public static final int CHAT_WINDOW = 0x00;

	/** 子tab面板 */
	public static final int SUB_FRIEND_MANAGER = 0x64;
	public static final int SUB_GROUP_MANAGER = 0x65;
	public static final int SUB_CHAT_HISTORY = 0x66;
	public static final int	SUB_SHOW_STRANGER_INFO = 0x02; //显示陌生人资料
	/** 好友权限交互验证陌生人信息 */
	public static final int	SUB_SHOW_AUTHORITION_STRANGER_INFO = 0x07; //显示陌生人资料
	public static final int	SUB_SHOW_SEARCH_NEWBUDDY_INFO = 0x08;
	
	public static final int SUB_GROUP_MEMBERS = 0x67;
	public static final int SUB_ADD_BUDDY_REQUEST = 0x68;
	public static final int SUB_BLACK_MANAGER = 0x69;
	public static final int SUB_ADD_BUDDY_SUCCESS = 0x6A;
	public static final int SUB_QZONE_PHOTO_BROWSER = 0x6B;
	public static final int SUB_QZONE_BLOG_DETAIL = 0x6C;
	public static final int SUB_QZONE_MOOD_DETAIL = 0x6D;
	public static final int SUB_JOIN_QGROUP_REQUEST = 0x6E;
	public static final int SUB_QGROUP_ADD_SERVER_MSG = 0x6F;
	
	public static final int SUB_SYSTEM_MSG_HANDLE_ADDED_BUDDY = 0x70;
	public static final int SUB_SYSTEM_MSG_ADD_BUDDY_DENNIED = 0x71;

	/**
	 * Each case builds a ChatSubBusiTab subclass. The data is cast to Bundle for 0x64, 0x66 and
	 * 0x67, to TroopItem for 0x65 and to Album for 0x6B, so another object type there throws
	 * ClassCastException, while null passes the cast.
	 */
	public static ChatSubTab createPadSubTab(Context context, int subType, Object data,
					ChatTabManager manager) {
		ChatSubBusiTab tab = null;
		switch (subType) {
		case SUB_FRIEND_MANAGER:
			tab = new TabShowFriendInfo(subType, context,  (Bundle) data,manager);
			break;
		case SUB_GROUP_MANAGER:
			tab = new QGroupDetailManager(subType, context, (TroopItem) data,manager);
			break;
		case SUB_CHAT_HISTORY:
			tab = new TabShowChatMsgHistory(subType, context, (Bundle) data,manager);
			break;
		case SUB_GROUP_MEMBERS:
			tab = new QGroupMemberLayout(subType, context, (Bundle)data,manager);
			break;
		case SUB_SHOW_STRANGER_INFO:
			tab = new TabShowStrangerInfo(subType, context, data,manager,false);
			break;
		case SUB_SHOW_SEARCH_NEWBUDDY_INFO:
			tab = new TabShowSearchNewBuddyInfo(subType, context, data,manager);
			break;	
		case SUB_BLACK_MANAGER:
			tab = new TabShowBlackieInfo(subType, context, data,manager);
			break;
		case SUB_ADD_BUDDY_REQUEST:
			tab = new TabShowAddFriendRequest(subType, context, data,manager);
			break;	
		case SUB_ADD_BUDDY_SUCCESS:
			tab = new TabShowSysMsgAddFriendSuccess(subType, context, data,manager);
			break;
		case SUB_QZONE_PHOTO_BROWSER:
			tab = new TabShowQZoneBrowsePhoto(subType, context, (Album)data,manager);
			break;	
		case SUB_QZONE_BLOG_DETAIL:
			tab = new TabShowQZoneBlogDetail(subType, context, data,manager);
			break;
		case SUB_QZONE_MOOD_DETAIL:
			tab = new TabShowQZoneMoodDetail(subType, context, data,manager);
			break;
		case SUB_JOIN_QGROUP_REQUEST:
			tab = new JoinQGroupRequest(subType, context, data,manager);
			break;
		case SUB_QGROUP_ADD_SERVER_MSG:
			tab = new TabShowSysMsgTroop(subType, context, data,manager);
			break;
		}
		// Types with no case, such as 0x07, 0x70 or 0x00, leave tab null.
		return tab;
	}
	/**
	 * Tries its own cases first and falls back to createPadSubTab, so one call covers every type
	 * either method knows.
	 */
	public static ChatBaseTab createTab(Context context, int tabType, Object data,ChatTabManager manager) {
		ChatSubTab tab = null;
		switch (tabType) {
			case SYS_MESSAGE:
				tab = new TabShowSystemMsg(tabType, context, data,manager);
				break;
			// SYSTEM_MSG_HISTORY and SELF_INFOMATION return null. So do CHAT_WINDOW and
			// BUDDY_INFOMATION, which reach createPadSubTab through default and match no case
			// there.
			case SYSTEM_MSG_HISTORY:
				break;
			
			case SELF_INFOMATION:
				break;
			//child
			case SUB_SYSTEM_MSG_HANDLE_ADDED_BUDDY:
				// The two types 0x70 and 0x71 are built only here, never by createPadSubTab.
				tab = new TabShowSysMsgFriendAdded(tabType, context, data,manager);
				break;
				
			case SUB_SYSTEM_MSG_ADD_BUDDY_DENNIED:
				tab = new TabShowSysMsgFriendDennied(tabType, context, data,manager);
				break;
			default:
				// Example: createTab with 0x66 (SUB_CHAT_HISTORY) lands here and returns a
				// TabShowChatMsgHistory built from the Bundle data.
				tab = createPadSubTab(context,tabType, data,manager);
				break;
		}
		return tab;
	}
}
