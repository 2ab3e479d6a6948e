/*
 * Opens a group chat from a tapped row. The item is taken from the list itself through
 * getItemAtPosition, and only TroopItem entries open anything.
 */
package com.tencent.pad.qq.navpages;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.stages.IMStage;

/**
 * Tapping a group opens the group chat.
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GroupListPage page;

    GroupItemClickListener(GroupListPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Any other item, such as a header row, is ignored.
        if (!(item instanceof TroopItem)) {
            return;
        }
        TroopItem troop = (TroopItem) item;
        Bundle bundle = new Bundle();
        // The bundle carries the account, the group uin as a string and chat type 1, while the uin
        // as a long goes to openBuddyChat. The buddy list sends type 0 through the same call.
        bundle.putString("account", QQ3.getInstance().getAccount());
        bundle.putString("chatuin", troop.getTroopUin());
        bundle.putInt("chattype", 1);
        IMStage.openBuddyChat(GlobalManager.getInstance().getStageManager(), troop.getUinAsLong(), bundle);
    }
}
