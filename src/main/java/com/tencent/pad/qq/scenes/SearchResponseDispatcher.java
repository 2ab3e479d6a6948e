/*
 * Dispatches service replies to the new-buddy search scene. The constructor registers four message
 * codes with the base dispatcher, and onMessage reads the FromServiceMsg parcel from each
 * message's data and switches on the code. A friend or group lookup reply that matches the scene's
 * searchText cancels the pending 10000 timeout, clears the loading state and shows either a
 * one-item result list or a toast. An add-friend reply and code 5 only refresh the buddy adapter.
 */
package com.tencent.pad.qq.scenes;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;

class SearchResponseDispatcher extends HandlerMsgDispatcher {
    final SearchNewBuddyScene scene;

    /**
     * account and dispatcherType go straight to the base dispatcher; the four codes registered
     * here are exactly the cases onMessage handles, and any other code falls to the default
     * branch.
     */
    SearchResponseDispatcher(SearchNewBuddyScene scene, String account, short dispatcherType) {
        super(account, dispatcherType);
        registerMessage(5, PRIORITY_LEVEL_NORMAL);
        registerMessage(AppCmdConstants.UI_FRIENDS, PRIORITY_LEVEL_NORMAL);
        registerMessage(AppCmdConstants.UI_TROOP_MANAGE, PRIORITY_LEVEL_NORMAL);
        registerMessage(AppCmdConstants.UI_ADD_FRIEND_SENT, PRIORITY_LEVEL_NORMAL);
        this.scene = scene;
    }

    @Override
    public void onMessage(Message message) {
        Bundle bundle = message.getData();
        // The parcel is read for every code, including 5, whose branch does not use it.
        FromServiceMsg fromservicemsg = (FromServiceMsg) bundle.getParcelable("from_service_resp");
        switch (message.what) {
            default:
                break;

            case 5:
                // The refresh is skipped when no buddy adapter exists yet.
                if (scene.buddyAdapter != null) {
                    scene.buddyAdapter.notifyDataSetChanged();
                }
                break;

            // A reply for a uin other than the current search text, or for none (the friend list
            // and signatures come with this code too), is stale; it is dropped and leaves the
            // timeout and loading state as they are.
            case AppCmdConstants.UI_FRIENDS:
                // The uin that was asked about comes back in the request_extradata bundle inside
                // the reply's extraData.
                Bundle bundle2 = fromservicemsg.extraData.getBundle("request_extradata");
                String uin = bundle2.getString("friend_uin");
                if (!scene.searchText.equals(uin)) {
                    return;
                }
                // Removing message 10000 keeps a late timeout from showing its toast and wiping a
                // result shown below.
                scene.timeoutHandler.removeMessages(10000);
                scene.setLoadingState(false);
                // The friend branch reads its result code from the message bundle, while the group
                // branch reads it from the FromServiceMsg itself.
                int resultCode = bundle.getInt("result_code");
                if (resultCode == FromServiceMsg.CODE_OK) {
                    // The list is cleared before the cache lookup; if QQ3 has no FriendInfoItem
                    // for the number, the method returns after the toast without calling
                    // showBuddyResults.
                    scene.buddyResults.clear();
                    FriendInfoItem friendInfo = QQ3.getInstance().findFriendInfo(scene.searchText);
                    if (friendInfo == null) {
                        PadQQToast.makeText(scene.context, scene.context.getString(R.string.search_buddy_none),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // On success the shown list always holds exactly one friend.
                    scene.buddyResults.add(friendInfo);
                    scene.showBuddyResults(scene.buddyResults);
                } else {
                    PadQQToast.makeText(scene.context, scene.context.getString(R.string.search_buddy_none),
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case AppCmdConstants.UI_ADD_FRIEND_SENT:
                Bundle b = (Bundle) fromservicemsg.extraData
                        .getParcelable("request_extradata");
                // This reply keys the number as uin, not friend_uin as in the lookup reply, and
                // its bundle is read with getParcelable.
                String u = b
                        .getString("uin");
                if (scene.searchText.equals(u)) {
                    // Both the result code and isSuccess must pass before the setting is looked
                    // at.
                    if (fromservicemsg.resultCode == FromServiceMsg.CODE_OK && fromservicemsg.isSuccess()) {
                        int setting = fromservicemsg.extraData.getInt("setting");
                        // Settings 0 and 3 refresh the buddy adapter; any other setting leaves the
                        // list as it is.
                        switch (setting) {
                            default:
                                break;
                            case 0:
                            case 3:
                                scene.buddyAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }
                break;
            case AppCmdConstants.UI_TROOP_MANAGE:
                // Only group request type 0 is handled; other types fall through with no effect.
                int i_requestType = fromservicemsg.extraData.getInt("groupreqtype");
                switch (i_requestType) {
                    case 0:
                        Bundle bundle3 = fromservicemsg.extraData.getBundle("request_extradata");
                        String troopUin = bundle3
                                .getString("troop_uin");
                        // A different troop uin skips the whole branch, including the timeout
                        // cancel, the same as a stale friend reply.
                        if (troopUin.equals(scene.searchText)) {
                            scene.timeoutHandler.removeMessages(10000);
                            scene.setLoadingState(false);
                            int result = fromservicemsg.resultCode;
                            if (result == FromServiceMsg.CODE_OK) {
                                TroopItem troopItem;
                                // The byte value 0 fetches the troop for searchText from QQ3 and
                                // shows it as a one-item list; any other value shows the no-group
                                // toast.
                                int searchTroopResultType = fromservicemsg.extraData
                                        .getByte("searchgroup_result");
                                switch (searchTroopResultType) {
                                    case 0:
                                        scene.qgroupResults.clear();
                                        troopItem = QQ3.getInstance().getTroopItem(scene.searchText);
                                        scene.qgroupResults.add(troopItem);
                                        scene.showQGroupResults(scene.qgroupResults);
                                        break;
                                    default:
                                        PadQQToast.makeText(scene.context,
                                                scene.context.getString(R.string.search_qgroup_none),
                                                Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            } else {
                                // A non-OK result code gives the failed toast, which differs from
                                // the no-group toast for a completed search.
                                PadQQToast.makeText(scene.context,
                                        scene.context.getString(R.string.search_qgroup_failed),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
        return;
    }
}
