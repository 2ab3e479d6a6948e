/*
 * Dispatches clicks from member rows and group detail controls by view id. Each click first
 * resolves a TroopMemberItem from the view's tag or its nickname child's tag and stores it in
 * manager.selectedMember. The actions then open a chat, clear the search text, scroll to the top,
 * toggle message state, push sub tabs 103 or 104 with the member's uin, or show a delete
 * confirmation. A confirmed delete is handled by MemberDeleteListener, which keeps a reference
 * back to this listener to reach the manager.
 */
package com.tencent.pad.qq.module.qgroup;

import android.os.Bundle;
import android.view.View;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopMemberItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;

class MemberActionClickListener implements View.OnClickListener {
    final QGroupDetailManager manager;

    MemberActionClickListener(QGroupDetailManager qgroupDetailManager) {
        this.manager = qgroupDetailManager;
    }

    @Override
    public void onClick(View view) {
        TroopMemberItem troopMemberItem = null;
        // The member is taken from the view's tag or from the tag of its name view.
        Object tag = view.getTag();
        if (tag instanceof TroopMemberItem) {
            troopMemberItem = (TroopMemberItem) tag;
        } else if (view.findViewById(R.id.qgroup_members_nickname) != null) {
            Object tag2 = view.findViewById(R.id.qgroup_members_nickname).getTag();
            if (tag2 instanceof TroopMemberItem) {
                troopMemberItem = (TroopMemberItem) tag2;
            }
        }
        // Assigned on every click before the switch, so clicks on controls without a member tag
        // set selectedMember to null.
        this.manager.selectedMember = troopMemberItem;
        switch (view.getId()) {
            case R.id.btn_start_session:
                if (troopMemberItem != null) {
                    this.manager.openMemberChat(troopMemberItem);
                }
                break;
            case R.id.clear_btn:
                if (this.manager.searchEdit != null) {
                    this.manager.searchEdit.setText("");
                }
                break;
            case R.id.gotop_btn:
                if (this.manager.membersListView != null) {
                    // Scrolls so list position 1, not 0, is at the top, the same position
                    // FocusChangeListener and ResultUpdateRunnable use.
                    this.manager.membersListView.setSelectionFromTop(1, 0);
                }
                break;
            case R.id.group_msg_on:
            case R.id.msg_toggle:
                // Checks run in order: with no troop or no network a toast is shown and nothing
                // changes; otherwise message state is toggled and the avatar refreshed.
                if (this.manager.troop == null) {
                    PadQQToast
                            .makeText(this.manager.context, 0, R.string.padqq_context_no_rela_org,
                                    0).show();
                } else if (!QQ3.getInstance().isNetworkAvailable()) {
                    PadQQToast
                            .makeText(this.manager.context, 0, R.string.padqq_context_no_network,
                                    0).show();
                } else {
                    this.manager.toggleMsgState();
                    this.manager.refreshAvatar();
                }
                break;
            case R.id.chat_with_member:
                if (troopMemberItem != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("chatuin", troopMemberItem.getUin());
                    bundle.putString("option", troopMemberItem.getTroopUin());
                    // Sub tab 103 gets the member uin as chatuin and the troop uin as option.
                    this.manager.pushSubTab(103, bundle);
                }
                break;
            // Items are ordered ok then cancel, so ok arrives as index 0 and cancel as 1 in
            // MemberDeleteListener. The dialog is shown even when no member was resolved.
            case R.id.qgroup_members_delete: {
                PadQQDialog.Builder builder = new PadQQDialog.Builder(this.manager.context);
                MemberDeleteListener deleteListener =
                        new MemberDeleteListener(this, troopMemberItem);
                String message =
                        this.manager.context.getResources().getString(R.string.confirm_to_delete_group_member);
                String linkifiedMessage = this.manager.context.getResources().getString(R.string.delete_group_member);
                builder
                        .setMessage(message)
                        .setIcon(0)
                        .setLinkifiedMessage(linkifiedMessage)
                        .setItems(new int[]{R.string.ok, R.string.cancel},
                                deleteListener);
                builder.show();
                break;
            }
            case R.id.btn_add_buddy:
                if (troopMemberItem != null) {
                    // Without a network only a toast is shown; with one, sub tab 104 is pushed
                    // with the member uin.
                    if (!QQ3.getInstance().isNetworkAvailable()) {
                        PadQQToast.makeText(this.manager.context,
                                this.manager.context.getString(R.string.padqq_context_no_network),
                                0).show();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("chatuin", troopMemberItem.getUin());
                        this.manager.pushSubTab(104, bundle);
                    }
                }
                break;
            default:
                break;
        }
    }
}
