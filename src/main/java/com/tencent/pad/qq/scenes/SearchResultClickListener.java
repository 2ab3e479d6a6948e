/*
 * Handles clicks on buddy search results. Each clicked view carries its FriendInfoItem as the tag,
 * which becomes the scene's selectedBuddy. Icon and detail clicks set a chat tab controller jump:
 * code 100 with chat type 0 for an existing friend, otherwise code 8 with uin, nickname and the
 * whole item. Item and add clicks open a buddy chat through IMStage for a friend, or call
 * addSelectBuddy and open a chat only when it returns true.
 */
package com.tencent.pad.qq.scenes;

import android.os.Bundle;
import android.view.View;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.stages.IMStage;

class SearchResultClickListener implements View.OnClickListener {
    final SearchNewBuddyScene scene;

    SearchResultClickListener(SearchNewBuddyScene scene) {
        this.scene = scene;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        // Every view wired to this listener must carry a non-null FriendInfoItem tag, since getUin
        // is called on it right away.
        scene.selectedBuddy = (FriendInfoItem) view.getTag();
        FriendItem friendItem = new FriendItem(scene.selectedBuddy.getUin());
        Friends friends = new Friends();
        // The nickname fills both name and nick of the Friends record.
        friends.name = scene.selectedBuddy.getNickname();
        friends.nick = scene.selectedBuddy.getNickname();
        friendItem.setFriends(friends);
        switch (view.getId()) {
            case R.id.buddy_icon:
            case R.id.btn_buddy_detail:
                // isFriend decides between jump 100, which gets only chat type and uin, and jump
                // 8, which gets the full item.
                if (scene.selectedBuddy != null && QQ3.getInstance().isFriend(scene.selectedBuddy.getUin())) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("chattype", 0);
                    bundle2.putString("chatuin", scene.selectedBuddy.getUin());
                    scene.chatTabController.setJumpBundle(100, bundle2, false);
                    scene.addSecondaryContentAuto(scene.chatTabController);
                } else {
                    bundle = new Bundle();
                    bundle.putString("chatuin", scene.selectedBuddy.getUin());
                    bundle.putString("chattitle", scene.selectedBuddy.getNickname());
                    bundle.putParcelable("friend_info_item", scene.selectedBuddy);
                    // The third argument is true for this jump and false for the friend jump
                    // above.
                    scene.chatTabController.setJumpBundle(8, bundle, true);
                    scene.addSecondaryContentAuto(scene.chatTabController);
                }
                break;

            case R.id.buddy_item:
            case R.id.btn_add_buddy:
                if (scene.selectedBuddy != null && QQ3.getInstance().isFriend(scene.selectedBuddy.getUin())) {
                    bundle = new Bundle();
                    // The IMStage bundle also carries the logged-in account, and the uin is passed
                    // again as a long.
                    bundle.putString("account", QQ3.getInstance().getAccount());
                    bundle.putString("chatuin", scene.selectedBuddy.getUin());
                    bundle.putInt("chattype", 0);
                    IMStage.openBuddyChat(GlobalManager.getInstance().getStageManager(), scene.selectedBuddy.getUinAsLong(), bundle);
                } else {
                    // addSelectBuddy is a static scene method taking the context and the uin;
                    // openChat runs only on a true return.
                    if (scene.selectedBuddy != null && SearchNewBuddyScene.addSelectBuddy(scene.context, scene.selectedBuddy.getUin())) {
                        scene.openChat(scene.selectedBuddy.getUin());
                    }
                }
                break;

            default:
                break;
        }
    }
}
