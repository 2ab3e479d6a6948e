/*
 * Handles the member layout's buttons: start a chat, open sub tab 104 for adding the member as a
 * friend, or close the tab. Any other view id is ignored.
 */
package com.tencent.pad.qq.module.qgroup;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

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
            case R.id.qgroup_member_start_session:
                this.layout.openChat();
                break;

            case R.id.qgroup_member_add_to_friends:
                // Adding a friend needs a network. Without one, only a short toast is shown;
                // otherwise the member's uin is passed as chatuin.
                if (!QQ3.getInstance().isNetworkAvailable()) {
                    PadQQToast.makeText(this.layout.context, this.layout.context.getString(R.string.padqq_context_no_network), Toast.LENGTH_SHORT).show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("chatuin", this.layout.memberUin);
                    this.layout.pushSubTab(104, bundle);
                }
                break;

            case R.id.friend_manager_buddy_detail_back2manager:
                this.layout.closeTab();
                break;

            default:
                return;
        }
    }
}
