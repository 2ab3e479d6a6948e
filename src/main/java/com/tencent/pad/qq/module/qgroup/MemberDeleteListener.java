/*
 * Handles the delete confirmation dialog for one group member. Index 0 (ok) sends a delete request
 * for that member's uin to QQ3 and stores the member's list index in manager.pendingState, which
 * GroupDetailMessageHandler reads when the result arrives. Index 1 (cancel) just dismisses.
 */
package com.tencent.pad.qq.module.qgroup;

import android.content.DialogInterface;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopMemberItem;
import com.tencent.pad.qq.QQ3;

import java.util.ArrayList;

class MemberDeleteListener implements DialogInterface.OnClickListener {
    final TroopMemberItem member;
    final MemberActionClickListener parent;

    MemberDeleteListener(MemberActionClickListener parent, TroopMemberItem member) {
        this.parent = parent;
        this.member = member;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // With a null member, confirming does nothing and the dialog stays open.
            if (this.member != null) {
                ArrayList list = new ArrayList();
                list.add(this.member.getMemberUin());
                QQ3.getInstance().deleteTroopMembers(this.member.getTroopUin(), list);
                // Remembered so the member can be removed from the list once the server confirms.
                this.parent.manager.pendingState = this.parent.manager.members.indexOf(this.member);
                dialog.dismiss();
            }
        } else if (which == 1) {
            dialog.dismiss();
        }
    }
}
