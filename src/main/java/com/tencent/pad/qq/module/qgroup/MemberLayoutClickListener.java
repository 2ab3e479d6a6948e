package com.tencent.pad.qq.module.qgroup;

import android.os.Bundle;
import android.view.View;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;

class MemberLayoutClickListener implements View.OnClickListener {
    final QGroupMemberLayout layout;

    MemberLayoutClickListener(QGroupMemberLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_chat_btn:
                this.layout.openChat();
                break;

            case R.id.member_send_msg_btn:
                // Sending is refused offline; opening chat and refreshing are not checked.
                if (!QQ3.getInstance().isNetworkAvailable()) {
                    PadQQToast.makeText(this.layout.context, this.layout.context.getString(R.string.padqq_context_no_network), 0).show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("chatuin", this.layout.chatUin);
                    this.layout.sendMessage(104, bundle);
                }
                break;

            case R.id.refresh_btn:
                this.layout.refresh();
                break;

            default:
                return;
        }
    }
}
