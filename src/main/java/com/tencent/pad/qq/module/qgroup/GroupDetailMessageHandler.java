/*
 * Receives service result messages for a group detail screen and applies them to the shared
 * QGroupDetailManager. The constructor registers six message types at normal priority, and
 * onMessage dispatches on message.what, ignoring all others. Depending on the type it refreshes
 * one member avatar row, finishes a member deletion started by MemberDeleteListener through
 * manager.pendingState, reloads the member list, or re-reads the troop from QQ3 and calls
 * refreshTroopInfo. Member reloads depend on which of the two views membersToggle selects.
 */
package com.tencent.pad.qq.module.qgroup;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;

class GroupDetailMessageHandler extends HandlerMsgDispatcher {
    final QGroupDetailManager manager;

    GroupDetailMessageHandler(QGroupDetailManager manager, String account, short dispatcherType) {
        super(account, dispatcherType);
        registerMessage(5, PRIORITY_LEVEL_NORMAL);
        registerMessage(AppCmdConstants.UI_TROOP_INFO, PRIORITY_LEVEL_NORMAL);
        registerMessage(AppCmdConstants.UI_TROOPS, PRIORITY_LEVEL_NORMAL);
        registerMessage(AppCmdConstants.UI_TROOP_MANAGE, PRIORITY_LEVEL_NORMAL);
        registerMessage(AppCmdConstants.UI_TROOP_MEMBERS, PRIORITY_LEVEL_NORMAL);
        registerMessage(AppCmdConstants.UI_TROOP_REMARKS, PRIORITY_LEVEL_NORMAL);
        this.manager = manager;
    }

    @Override
    public void onMessage(Message message) {
        int what = message.what;
        Bundle bundle = message.getData();
        switch (what) {
            default:
                return;

            case 5:
                // Messages with what 5 carry a uin in their data; the list row tagged with that
                // uin is located, its avatar view's tag is cleared and the adapter is told to
                // redraw.
                if (manager.membersListView != null) {
                    String uin = message.getData().getString("uin");
                    View taggedView = manager.membersListView.findViewWithTag(uin);
                    if (taggedView != null) {
                        // The tagged view sits two levels below the row container that holds
                        // avatar_view, so the lookup climbs two parents first.
                        ImageView avatarView = (ImageView) ((View) taggedView.getParent().getParent()).findViewById(R.id.avatar_view);
                        if (avatarView != null) {
                            avatarView.setTag(null);
                            manager.membersAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;

            case AppCmdConstants.UI_TROOP_MANAGE:
            case AppCmdConstants.UI_TROOPS:
                int resultCode = -1;
                if (bundle != null) {
                    resultCode = bundle.getInt("result_code", -1);
                }
                // Without a response the request type stays -1, which falls to the default case.
                FromServiceMsg resp = bundle != null ? (FromServiceMsg) bundle.getParcelable("from_service_resp") : null;
                // searchResult defaults to -1 when there is no response, which the deletion branch
                // treats as failure.
                byte searchResult = resp != null ? resp.extraData.getByte("searchgroup_result") : -1;
                int reqType = resp != null ? resp.extraData.getInt("groupreqtype") : -1;
                switch (reqType) {
                    default:
                        break;

                    // Request type 3: removal of a group member.
                    case 3:
                        manager.dismissLoadingDialog();
                        // Success needs both result_code equal to CODE_OK and searchgroup_result
                        // equal to 0. This break leaves only the inner switch, so the troop
                        // refresh below still runs after a failure.
                        if (resultCode != FromServiceMsg.CODE_OK || searchResult != 0) {
                            PadQQToast.makeText(manager.context, R.string.delete_group_mamber_failed, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // The range check skips removal when pendingState is -1 (no pending
                        // delete, or indexOf found nothing) or no longer fits the list. Resetting
                        // it to -1 makes a repeated response remove nothing more.
                        if (manager.pendingState >= 0 && manager.pendingState < manager.members.size()) {
                            manager.members.remove(manager.pendingState);
                            manager.pendingState = -1;
                            // Reruns the filter with the current search text so displayedMembers
                            // drops the removed member; false keeps the list's scroll position.
                            manager.scheduleSearch(manager.searchEdit.getText().toString(), false);
                        }
                        PadQQToast.makeText(manager.context, R.string.delete_group_member_success, Toast.LENGTH_SHORT).show();
                        break;
                }
                // Manage and troops responses both end by replacing manager.troop with QQ3's
                // current copy for the same uin, but only when a troop is already set.
                if (manager.troop == null) {
                    break;
                }
                manager.troop = QQ3.getInstance().getTroop(manager.troop.getTroopUin());
                manager.refreshTroopInfo();
                break;

            case AppCmdConstants.UI_TROOP_REMARKS:
                // Remark results reload members only while membersToggle is not selected; member
                // results below act only while it is selected.
                if (bundle != null && !manager.membersToggle.isSelected() && bundle.getInt("result_code") == FromServiceMsg.CODE_OK) {
                    FromServiceMsg resp1 = (FromServiceMsg) bundle.getParcelable("from_service_resp");
                    if (resp1 != null) {
                        String respTroopUin = resp1.extraData.getString("troopuin");
                        if (respTroopUin != null && manager.troop != null) {
                            String troopUin = manager.troop.getTroopUin();
                            // The response's troop uin must match the shown troop, compared
                            // ignoring case, so results for other groups do not trigger a reload.
                            if (troopUin != null && respTroopUin.equalsIgnoreCase(troopUin)) {
                                manager.loadMembersAsync();
                            }
                        }
                    }
                }
                break;

            case AppCmdConstants.UI_TROOP_MEMBERS:
                if (bundle != null && manager.membersToggle.isSelected()) {
                    if (bundle.getInt("result_code") == FromServiceMsg.CODE_OK) {
                        FromServiceMsg resp2 = (FromServiceMsg) bundle.getParcelable("from_service_resp");
                        if (resp2 != null) {
                            String respTroopUin = resp2.extraData.getString("troopuin");
                            if (respTroopUin != null && manager.troop != null) {
                                String troopUin = manager.troop.getTroopUin();
                                if (troopUin != null && respTroopUin.equalsIgnoreCase(troopUin)) {
                                    manager.loadMembersAsync();
                                }
                            }
                        }
                    } else {
                        // A failed member result shows the set_top_failed toast and calls
                        // setTroopNotifyEnabled(false).
                        PadQQToast.makeText(manager.context, R.string.set_top_failed, Toast.LENGTH_SHORT).show();
                        manager.setTroopNotifyEnabled(false);
                    }
                }
                break;

            case AppCmdConstants.UI_TROOP_INFO:
                if (manager.troop == null) {
                    break;
                }
                manager.troop = QQ3.getInstance().getTroop(manager.troop.getTroopUin());
                manager.refreshTroopInfo();
                break;
        }
    }
}
