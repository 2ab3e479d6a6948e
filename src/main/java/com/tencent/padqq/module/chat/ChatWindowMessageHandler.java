/*
 * Routes dispatcher messages for one open chat window to UI updates. It reads result_code and the
 * from_service_resp FromServiceMsg from the message data, then switches on what. Most cases first
 * check that the event concerns this window's chatUin, session uin or chat type, then refresh the
 * list adapter, title, toolbar, video button or blocked state, and return. Cases 11 and 2061 break
 * instead and reach a shared check that can turn a type 0 chat into type 1003 with input disabled.
 */
package com.tencent.padqq.module.chat;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.doodle.DoodleManager;
import com.tencent.pad.qq.module.videochat.VideoFuncWrapper;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.remote.FromServiceMsg;

class ChatWindowMessageHandler extends HandlerMsgDispatcher
{
  final ChatWindow window;

  /**
   * dispatcherType is passed to HandlerMsgDispatcher unchanged.
   */
  ChatWindowMessageHandler(ChatWindow chatWindow, short dispatcherType)
  {
    super(dispatcherType);
	window = chatWindow;
  }

  @Override
  public void onMessage(Message message)
  {
	int resultCode;
	FromServiceMsg fromServiceMsg;
	
	Bundle bundle = message.getData();
	// A missing bundle leaves resultCode at -1.
	if (bundle != null)
	resultCode = bundle.getInt("result_code", -1);
	else
	resultCode = -1;
	fromServiceMsg = (FromServiceMsg)bundle.getParcelable("from_service_resp");
	switch (message.what)
	{
		// Case 5 refreshes the list when the uin is the self uin inside a troop, or when the event
		// names this chat: by troopuin for chat type 1, by uin otherwise; e.g. a type 1 chat 456
		// refreshes for troopuin 456.
		case 5:
		String uin = bundle.getString("uin");
		String troopUin = bundle.getString("troopuin");
		
		if (!TextUtils.isEmpty(troopUin) && uin.equalsIgnoreCase(window.selfUin))
		{
			if (window.msgAdapter != null)
			window.msgAdapter.notifyDataSetChanged();
		}
		else if (window.chatType == 1)
		{
			if (!TextUtils.isEmpty(troopUin) && troopUin.equalsIgnoreCase(window.chatUin))
			{
				QQLog.d("ChatWindow", "MSG_WHAT_GET_FACE faceTroopUin......." );
				if (window.msgAdapter != null)
				window.msgAdapter.notifyDataSetChanged();
			}
		}
		else
		{
			if (!TextUtils.isEmpty(uin) && uin.equalsIgnoreCase(window.chatUin))
			{
				QQLog.d("ChatWindow", "MSG_WHAT_GET_FACE faceUin.......");
				if (window.msgAdapter != null)
				window.msgAdapter.notifyDataSetChanged();
			}
		}
		return;
		
		case 8:
		QQLog.d("fightd................漫游msg通知.....................");
		// Case 8 re-posts code 100 with no delay, copying arg2 into arg1, only when obj equals
		// this chatUin.
		if (window.chatUin.equals(message.obj))
		{
			Message message1 = window.handler.obtainMessage(100);
			message1.arg1 = message.arg2;
			window.handler.sendMessageDelayed(message1, 0L);
		}
		return;
		
		case 11:
		bundle = message.getData();
		String account = bundle == null? "": bundle.getString("global_msg_account_info");
		// Case 11 needs a non-empty global_msg_account_info and a Friends obj matching chatUin;
		// outside chat type 1 it re-enables input and resets the type to 0. A null bundle gives an
		// empty account, so nothing changes here.
		if (account != null && account.length() > 0)
		{
			Object object = message.obj;
			if (object != null && (object instanceof Friends))
			{
				Friends friends = (Friends)object;
				if (window.chatUin.equals(friends.uin) && window.chatType != 1)
				{
					window.inputDisabled = false;
					window.chatType = 0;
					window.updateToolbar(window.chatType);
				}
			}
		}
		break;

		// Case 54 loads any given image into DoodleManager; a loaded window only sets
		// lastBottomMode to DOODLE, while an unloaded one clicks its doodle button. Unless
		// orientation is 2, the main frame then switches to the chat view.
		case 54:
		String imagePath = (String)message.obj;
		if (imagePath != null)
		DoodleManager.getInstance(window.context).loadImage(imagePath);
		if (window.loaded)
		{
			if (window.lastBottomMode != ChatWindow.ChatBottomMode.DOODLE)
			window.lastBottomMode = ChatWindow.ChatBottomMode.DOODLE;
		}
		else
		window.doodleButton.performClick();
		if (QQMainActivity.getCurrentOrientation() != 2)
		GlobalManager.getInstance().switchToChatView();
		return;

		case AppCmdConstants.UI_OFFLINE_MSG:
		byte byte1 = fromServiceMsg.extraData.getByte("extra_bundle_set_offlinemessage_error_back");
		String friendUin = fromServiceMsg.extraData.getString("extra_bundle_get_chat_frienduin");
		// Error byte 16 for this friend, in chat type 0 or 1003, sets type 1003 and shows the
		// not-friend toast; other values change nothing.
		if (window.chatUin.equals(friendUin))
		if (window.chatType == 0 || window.chatType == 1003)
		{
			if (byte1 == 16)
			{
				window.chatType = 1003;
				PadQQToast.makeText(window.context, window.context.getString(R.string.chat_not_friend), Toast.LENGTH_SHORT).show();
			}
		}
		return;

		case AppCmdConstants.UI_TMP_TALK_SEND:
		if (window.chatType == 1000)
		{
			Bundle bundle2 = fromServiceMsg.extraData.getBundle("request_extradata");
			String troopCode = bundle2.getString("tmp_talk_troopcode");
			String toUin = bundle2.getString("tmp_talk_touin");
			// Only temp-chat replies for this chatUin and troop code (extraUin) go on; replies for
			// any other pair are ignored.
			if (!toUin.equals(window.chatUin) || !troopCode.equals(window.extraUin))
			return;
			byte byte2 = fromServiceMsg.extraData.getByte("cCmd");
			byte byte3 = fromServiceMsg.extraData.getByte("reply_code");
			fromServiceMsg.extraData.getString("vErrMsg");
			// A failure toast appears only for a nonzero reply_code when cCmd is 2.
			if (byte3 != 0 && byte2 == 2)
			{
				String tip = window.context.getString(R.string.temp_chat_send_failed);
				PadQQToast.makeText(window.context, tip, Toast.LENGTH_SHORT).show();
			}
		}
		return;

		case AppCmdConstants.UI_TROOP_SEND:
		if (resultCode != FromServiceMsg.CODE_OK && fromServiceMsg != null)
		{
			int replyCode = fromServiceMsg.extraData.getInt("reply_code");
			// Reply codes 1 to 3 mark the message with status 1, block the window, refresh the
			// toolbar, hide input and show the confirm dialog; other failures are ignored.
			if (replyCode == 1 || replyCode == 2 || replyCode == 3)
			{
				Bundle bundle1 = fromServiceMsg.extraData.getBundle("request_extradata");
				long msgId = bundle1.getLong("cmd_param_msgid");
				window.session.updateMessageStatus(msgId, 1);
				window.blocked = true;
				if (window.msgAdapter != null)
				window.msgAdapter.setBlocked(window.blocked);
				window.updateToolbar(window.chatType);
				if (window.inputManager != null)
				window.inputManager.hide();
				window.showConfirmDialog();
			}
		}
		return;

		case AppCmdConstants.UI_TROOP_MANAGE:
		// Only a successful groupreqtype 2 result naming this troop chat (type 1) blocks it.
		if (bundle != null && bundle.getInt("result_code") == FromServiceMsg.CODE_OK && fromServiceMsg != null && fromServiceMsg.extraData.getInt("groupreqtype") == 2)
		{
			String rejectedTroopUin = fromServiceMsg.extraData.getString("key_reje_troop_back_troopuin");
			if (rejectedTroopUin != null)
			if (window.chatUin != null && window.chatUin.equalsIgnoreCase(rejectedTroopUin) && window.chatType == 1)
			{
				window.blocked = true;
				if (window.msgAdapter != null)
				window.msgAdapter.setBlocked(window.blocked);
			}
		}
		return;

		case AppCmdConstants.UI_REMARK:
		if (resultCode == FromServiceMsg.CODE_OK)
		window.updateTitle();
		return;

		case AppCmdConstants.UI_ROAM_MSG:
		if (window.msgAdapter != null)
		window.msgAdapter.notifyDataSetChanged();
		return;

		// 2061 does nothing itself; it breaks to the shared check below.
		case 2061:
		break;

		case AppCmdConstants.UI_TROOP_MEMBERS:
		if (window.chatType == 1 && window.chatUin != null && bundle != null && bundle.getInt("result_code") == FromServiceMsg.CODE_OK && fromServiceMsg != null)
		{
			String membersTroopUin = fromServiceMsg.extraData.getString("troopuin");
			if (membersTroopUin != null && window.chatUin.equalsIgnoreCase(membersTroopUin))
			if (window.msgAdapter != null)
			window.msgAdapter.notifyDataSetChanged();
		}
		return;

		case AppCmdConstants.UI_TROOP_REMARKS:
		if (window.chatType == 1 && window.chatUin != null && bundle != null && bundle.getInt("result_code") == FromServiceMsg.CODE_OK && fromServiceMsg != null)
		{
			String remarksTroopUin = fromServiceMsg.extraData.getString("troopuin");
			if (remarksTroopUin != null && window.chatUin.equalsIgnoreCase(remarksTroopUin))
			if (window.msgAdapter != null)
			window.msgAdapter.notifyDataSetChanged();
		}
		return;

		case 2072:
		// Case 2072 needs bundle_params with at least two entries, a non-empty bundle_name and
		// params[0] equal to chatUin.
		if (fromServiceMsg != null && fromServiceMsg.extraData != null && window.chatType == 1)
		{
			String[] params = fromServiceMsg.extraData.getStringArray("bundle_params");
			if (params != null && params.length >= 2 && !TextUtils.isEmpty(fromServiceMsg.extraData.getString("bundle_name")))
			{
				if (params[0] != null && params[0].equalsIgnoreCase(window.chatUin))
				if (window.msgAdapter != null)
				window.msgAdapter.notifyDataSetChanged();
			}
		}
		return;
		
		case 2077:
		bundle = message.getData();
		// peerUin arrives as a long and is compared as a decimal string, e.g. 10001L becomes
		// "10001".
		String peerUin = String.valueOf(bundle.getLong("peerUin"));
		if (peerUin.equals(window.session.getUin()))
		window.showVideoButton();
		return;

		case 2079:
		// Case 2079 hides the video button only while videoPanel is visible.
		if (window.videoPanel.getVisibility() == View.VISIBLE)
		{
			bundle = message.getData();
			String videoPeerUin = String.valueOf(bundle.getLong("peerUin"));
			if (videoPeerUin.equals(window.session.getUin()))
			window.hideVideoButton();
		}
		return;
		
		case 2086:
		bundle = message.getData();
		String targetUin = bundle.getString("uin");
		int targetType = bundle.getInt("type");
		// Case 2086 scrolls to the bottom only when both uin and type match the session.
		if (targetUin != null && targetUin.equals(window.session.getUin()) && targetType == window.session.getType())
		window.scrollToBottom();
		return;
		
		case 2092:
		// The session uin is parsed as a long only when the type is 0; every other outcome hides
		// the button.
		if (window.session.getType() == 0 && VideoFuncWrapper.getInstance().hasVideoRequest(Long.valueOf(window.session.getUin()).longValue()))
		window.showVideoButton();
		else
		window.hideVideoButton();
		return;

		default:
		return;
	}
	// reached only from cases 11 and 2061
	if (fromServiceMsg != null && fromServiceMsg.extraData != null)
	{
		String uin = fromServiceMsg.extraData.getString("uin");
		// Only chat type 0 is converted; after case 11 has set type 0, this can set 1003 again in
		// the same call if extraData names the same uin.
		if (uin != null && uin.length() > 0 && window.chatUin.equals(uin) && window.chatType == 0)
		{
			window.inputDisabled = true;
			window.chatType = 1003;
			window.updateToolbar(window.chatType);
		}
	}
  }
}
