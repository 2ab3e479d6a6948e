/*
 * Dispatches messages for the message board tab's handler by their code and runs the sending flow
 * across several of them. After 173 sets isSending, the next 3082 clears the flag and sends 174
 * through handler5. Error code 500 clears the flag and removes pending 173 and 174 messages from
 * handler5. It then toasts the error for request types 100 or 102. Completion code 90322 ends the
 * refresh and loading animation only for request type 100.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;

class MessageTabMessageHandler extends QzoneCustomedHandler {
	final QZoneHomeMessageTab tab;
	
	MessageTabMessageHandler(QZoneHomeMessageTab tab) {
		this.tab = tab;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 169:
			tab.requestMessages();
			// 回到顶部
			tab.listView.setSelection(0);
			break;

		case 3082:
			if (msg.getData().getLong("uin") == tab.id) {
				tab.loadMessages(true);
			}
			// This check runs whether or not the uin matched tab.id, so any 3082 arriving during a
			// send completes it.
			if(tab.isSending){
				tab.isSending = false;
				Message handlermsg = Message.obtain();
				handlermsg.what = 174;
				tab.handler5.sendMessage(handlermsg);
			}
			break;

		case 397:
		case 66303:
			tab.adapter.notifyDataSetChanged();
			break;
		// Shows "sending", sets isSending and refreshes; clearing the input and the sent toast wait
		// for code 174.
		case 173:
			PadQQToast pad2 = new PadQQToast(tab.context);
			pad2.setToastMsg(R.string.qzone_msgboard_sending);
			pad2.show();
			tab.isSending = true;
			tab.requestMessages();
			// 发送完成的处理由 174 执行
			break;
		case 174:
			tab.requestMessages();
		// 回到顶部
			tab.listView.setSelection(0);
			tab.inputEdit.setText("");
			PadQQToast pad = new PadQQToast(tab.context);
			pad.setToastMsg(R.string.qzone_msgboard_sent);
			pad.show();
			break;
		case 90322:
			if (msg.getData().getInt("QZ_requestType") == 100) {
				tab.listView.onRefreshComplete();
				tab.hideLoadingAnimation(tab.loadingImage);
				tab.showEmptyIfNeeded();
			}
			break;

		case 500:
			tab.isSending = false;
			// Removing queued 173 and 174 messages keeps a failed send from still clearing the
			// input and showing the sent toast.
			tab.handler5.removeMessages(173);
			tab.handler5.removeMessages(174);
			Bundle errData = msg.getData();
			int rt = errData.getInt("QZ_requestType");
			String errorString = errData.getString("errorString");
			if (rt == 100
					|| rt == 102) {
				PadQQToast.makeText(tab.context, errorString, 
						 Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
