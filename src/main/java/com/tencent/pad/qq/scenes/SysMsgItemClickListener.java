/*
 * Opens a clicked system message. Type 9 messages carry a URL in their option and open in a
 * browser; every other type is mapped to a chat type, starting from 106, and passed with the
 * message info to the chat tab controller's setJumpSysMsg. After the jump, an unread message is
 * marked read locally, its state is updated through QQ3 under uin 10000, and its row switches to
 * the read background.
 */
package com.tencent.pad.qq.scenes;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.msfqq2011.im.bean.SystemMsg;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.module.sysmsg.AddFriendSysMsgInfo;

class SysMsgItemClickListener implements AdapterView.OnItemClickListener {
    final SysMsgStageScene scene;

    SysMsgItemClickListener(SysMsgStageScene scene) {
        this.scene = scene;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // 106 stays for types 188, 189 and 191, which break without changing it, and for an
        // accepted, read 187.
        int chatType = 106;
        AddFriendSysMsgInfo addFriendSysMsgInfo = (AddFriendSysMsgInfo) scene.msgList.getItemAtPosition(i);
        QQMessage qqmessage = addFriendSysMsgInfo.getMessage();
        int msgType = qqmessage.getMsgTypeValue();
        if (msgType == 9) {
            // A type 9 message with no option does nothing, but still returns before the type
            // mapping.
            if (qqmessage.getOption() != null) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(qqmessage.getOption()));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // A null component lets the system choose any app that handles the URL.
                intent.setComponent(null);
                scene.context.startActivity(intent);
            }
            return;
        }
        // messages of these types that were already read and answered are not opened again
        boolean checkHandled = false;
        switch (msgType) {
            case 35:
            case 84:
                checkHandled = true;
                break;
            case 36:
            case 37:
            case 85:
            case 86:
                // These four types always get 111, the same value a not-yet-handled 35 or 84 gets
                // below.
                chatType = 111;
                break;
            case 46:
            case 87: {
                SystemMsg systemMsg = qqmessage.getSystemMsg();
                // op 2 or 3 goes straight to chat type 1; any other op, or a missing SystemMsg,
                // goes through the handled check.
                if (systemMsg != null && (systemMsg.op == 2 || systemMsg.op == 3)) {
                    chatType = 1;
                } else {
                    checkHandled = true;
                }
            }
                break;
            case 187:
                // A read 187 whose option is not the accept-add text does nothing; an accepted one
                // keeps 106; an unread or option-less one gets 112.
                if (qqmessage.isRead() && !TextUtils.isEmpty(qqmessage.getOption())) {
                    if (!qqmessage.getOption().equals(scene.context.getString(R.string.sysmsg_option_accept_add))) {
                        return;
                    }
                } else {
                    chatType = 112;
                }
                break;
            case 188:
            case 189:
            case 191:
                break;
            case 190:
                chatType = 113;
                break;
            default:
                // Unknown types fall back to chat type 1.
                chatType = 1;
                break;
        }
        // Example: an unread type 35 opens with 111; once it is read and has an option, a click
        // returns before any jump.
        if (checkHandled) {
            if (qqmessage.isRead() && !TextUtils.isEmpty(qqmessage.getOption())) {
                return;
            }
            chatType = 111;
        }
        scene.chatTabController.setJumpSysMsg(chatType, addFriendSysMsgInfo, true);
        scene.addSecondaryContentAuto(scene.chatTabController);
        // Only unread messages are updated, so later clicks send no further state change.
        if (!qqmessage.isRead()) {
            qqmessage.markRead();
            QQ3.getInstance().updateMessageState("10000", 2, qqmessage.getId());
            view.setBackgroundResource(R.drawable.sys_msg_item_bg_read);
        }
    }
}
