/*
 * Handles the send and cancel buttons of the picture share panel. On send with a chosen contact,
 * it gets or creates a chat session for the owner's selectedItem, sends owner.filePath through it,
 * opens the chat with that contact and then passes the click on to the external listener. Cancel
 * goes straight to the external listener.
 */
package com.tencent.pad.qq.module.share;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.SendFileActivityExtends;
import com.tencent.pad.qq.stages.IMStage;
import com.tencent.padqq.global.SessionManager;
import com.tencent.padqq.module.chat.session.Session;

class PicShareActionClickListener  implements View.OnClickListener{
	final PicShare owner;
	PicShareActionClickListener(PicShare owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.padqq_image_send_sendbtn:
			Pair pair = owner.selectedItem;
			// An empty uin is the unset state of selectedItem; then only a tip is shown and the
			// method returns, so the external listener is not called.
			if (null != pair && !"".equals(pair.second)) {
				String strFriendUin = (String) pair.second;
				Session session = SessionManager.getInstance().getOrCreateSession(QQ3.getInstance().getSelfAccount(),
						strFriendUin, ((Integer) pair.first).intValue());
				if (session != null) {
					SendFileActivityExtends.getInstance().sendPicture(session,owner.filePath);
					
				}

				// 打开与选中联系人的聊天面板
				Bundle bundle = new Bundle();
				bundle.putString("account", QQ3.getInstance().getSelfAccount());
				bundle.putString("chatuin", (String) pair.second);
				bundle.putInt("chattype", ((Integer) pair.first).intValue());
				
				// The uin string is parsed as a number for the chat stage, while the bundle
				// carries the account, uin and chat type.
				IMStage.openBuddyChat(GlobalManager.getInstance().getStageManager(), Long.parseLong((String)pair.second),bundle );
				break;
			} else {
				PadQQToast.makeText(owner.context, R.string.padqq_select_pic_send_tip, Toast.LENGTH_SHORT)
						.show();
				return;
			}
		case R.id.padqq_image_send_cancelbtn:
		}
		if (owner.externalClickListener != null) {
			owner.externalClickListener.onClick(v);
		}
	}
	
}
