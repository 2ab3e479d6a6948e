/*
 * Opens the chat with the current call peer. The peer is looked up as a recent contact by its uin
 * string, with 0 as the second argument.
 */
package com.tencent.pad.qq.module.videochat;

import android.view.View;

import com.tencent.pad.qq.QQ3;

class ProfileClickListener implements View.OnClickListener {
    final VideoChatActivity2 activity;

    ProfileClickListener(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.openRecentChat(QQ3.getInstance().getRecentContact(String.valueOf(activity.peerUin), 0));
    }
}
