/*
 * Handles clicks on the chat window's buttons by routing each view id to an action on the shared
 * ChatWindow. A blocked window answers every click with a tip toast and does nothing else. Actions
 * that send or call (picture, camera picture, file, video, doodle) run only after
 * window.checkOnline() returns true, and most of them then log a user action through
 * ExceptionReport.
 */
package com.tencent.padqq.module.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.SendFileActivityExtends;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.qphone.base.util.BaseApplication;

/**
 * 窗口内单击事件监听器
 */
class ChatWindowClickListener implements View.OnClickListener{

	final ChatWindow window;

	ChatWindowClickListener(ChatWindow window){
		this.window = window;
	}

	/** The toolbar buttons of chat_content, the title avatar (profile) and the emotion button. */
	@Override
	public void onClick(View v) {

		if (window.blocked) {

			//不论点击哪个按钮都弹出系统消息
			PadQQToast.makeText(BaseApplication.getContext(), R.string.doodle_info_tip_text, Toast.LENGTH_SHORT).show();

		} else {

			switch (v.getId()){
				case R.id.chat_sendpic:
					if(window.checkOnline()){
						SendFileActivityExtends.getInstance().selectPicture(window.session);
						ExceptionReport.onUserAction("actSendPic",true);
					}
					break;
				case R.id.chat_video:
					if(window.checkOnline()){
						window.startVideoCall();
						ExceptionReport.onUserAction("actSendVideo", true);
					}
					break;
				case R.id.doodle:
					if(window.checkOnline()){
						window.switchToDoodle();
						ExceptionReport.onUserAction("actDoodle", true);
					}
					break;
				case R.id.chat_emo_btn:
					if (window.blocked) {
						PadQQToast.makeText(BaseApplication.getContext(), R.string.doodle_info_tip_text, Toast.LENGTH_SHORT).show();
					} else {
						// With input disabled, the emotion button shows a not-started tip instead
						// of toggling the panel.
						if (window.inputDisabled) {
							PadQQToast.makeText(BaseApplication.getContext(), R.string.atom_not_start, Toast.LENGTH_SHORT).show();
						} else {
							window.toggleEmotion();
						}
					}
					break;
				case R.id.chat_clear_msgs:
					ExceptionReport.onUserAction("actClearChatMsg", true);
					window.clearHistory(true);
					break;
				case R.id.chat_detail:
					if (window.chatType == 1 && window.blocked) {
						PadQQToast.makeText(window.context, 0, R.string.doodle_info_tip_text, Toast.LENGTH_SHORT).show();
					} else {
						window.openProfile(window.chatUin, window.chatType, window.extraOption);
					}
					break;
				case R.id.chat_sendpic_camera:
					if (window.checkOnline()) {
						SendFileActivityExtends.getInstance().takePicture(window.session);
						ExceptionReport.onUserAction("actSendCameraPic", true);
					}
					break;
				case R.id.chat_session_toolbar:
					// The toolbar open state is read and written through static ChatWindow
					// methods, not this instance, and refreshToolbarState then applies it to this
					// window.
					ChatWindow.setToolBarState(!ChatWindow.getToolbarState());
					window.refreshToolbarState();
					break;
				case R.id.chat_history:
					// The sub tab controller is created on the first history click and reused
					// afterwards.
					if(window.subTabController==null) {
						window.subTabController = new ChatSubTabController(window.context);
					}
					// The opened tab gets the chat's uin and type under the keys chatuin and
					// chattype.
					Bundle bundle = new Bundle();
					bundle.putString("chatuin", window.chatUin);
					bundle.putInt("chattype", window.chatType);
					window.subTabController.openTab(102,
							bundle, false);
					window.stageScene.addSecondaryContent(window.subTabController, window.subTabController);
					break;
				case R.id.chat_send_file:
					if (window.checkOnline()) {
						SendFileActivityExtends.getInstance().selectFile(window.session);
					}
					break;
			}
		}

	}

}
