/*
 * Handles clicks on group search results, where each view carries its TroopItem as the tag. Item,
 * add and join clicks act only on a group not yet held by QQ3: group option 3 shows a long
 * join-tip toast, and any other option sets chat tab controller jump 110. Detail and leave clicks
 * set jump 101 for any TroopItem tag. Views without a TroopItem tag, or with other ids, do
 * nothing.
 */
package com.tencent.pad.qq.scenes;

import android.view.View;
import android.widget.Toast;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;

class TroopItemClickListener implements View.OnClickListener {
    final SearchNewBuddyScene scene;

    TroopItemClickListener(SearchNewBuddyScene scene) {
        this.scene = scene;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        switch (view.getId()) {
            case R.id.search_qgroup_item:
                if (tag instanceof TroopItem) {
                    TroopItem troopItem = (TroopItem) tag;
                    // A group QQ3 already has makes this click do nothing.
                    if (!QQ3.getInstance().hasTroop(troopItem.getTroopUin())) {
                        if (troopItem.getGroupOption() == 3) {
                            scene.showQGroupToast(troopItem,
                                    R.string.qgroup_join_tip, Toast.LENGTH_LONG);
                        } else {
                            scene.chatTabController.setJumpTroop(110, (TroopItem) tag, false);
                            scene.addSecondaryContentAuto(scene.chatTabController);
                        }
                    }
                }
                break;
            case R.id.add:
            // Add and join buttons repeat the row-click logic exactly.
            case R.id.TroopJoinButton:
                if (tag instanceof TroopItem) {
                    TroopItem troopItem = (TroopItem) tag;
                    if (!QQ3.getInstance().hasTroop(troopItem.getTroopUin())) {
                        if (troopItem.getGroupOption() == 3) {
                            scene.showQGroupToast(troopItem,
                                    R.string.qgroup_join_tip, Toast.LENGTH_LONG);
                        } else {
                            scene.chatTabController.setJumpTroop(110, (TroopItem) tag, false);
                            scene.addSecondaryContentAuto(scene.chatTabController);
                        }
                    }
                }
                break;
            case R.id.detail:
            case R.id.TroopLeaveButton:
                if (tag instanceof TroopItem) {
                    // No membership check here, and the third argument is true, unlike the false
                    // passed with jump 110.
                    scene.chatTabController.setJumpTroop(101,
                            (TroopItem) tag,
                            true);
                    scene.addSecondaryContentAuto(scene.chatTabController);
                }
                break;
        }
    }
}
