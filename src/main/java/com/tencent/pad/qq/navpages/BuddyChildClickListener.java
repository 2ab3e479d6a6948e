/*
 * Turns a child tap into a chat. The adapter's child must be a BaseDataItem. Its uin goes into a
 * bundle with the current account and chat type 0, and then IMStage opens the chat through the
 * stage manager.
 */
package com.tencent.pad.qq.navpages;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.stages.IMStage;

/**
 * Tapping a buddy opens the chat with them.
 */
class BuddyChildClickListener implements ExpandableListView.OnChildClickListener {
    final BuddyListPage page;

    BuddyChildClickListener(BuddyListPage page) {
        this.page = page;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Object child = page.adapter.getChild(groupPosition, childPosition);
        if (!(child instanceof BaseDataItem)) {
            // Returning false for any other child leaves the tap unhandled.
            return false;
        }
        BaseDataItem item = (BaseDataItem) child;
        Bundle bundle = new Bundle();
        bundle.putString("account", QQ3.getInstance().getAccount());
        bundle.putString("chatuin", item.getUin());
        // Chat type 0 marks a buddy chat. The group list's listener sends 1 through the same
        // openBuddyChat call.
        bundle.putInt("chattype", 0);
        IMStage.openBuddyChat(GlobalManager.getInstance().getStageManager(), item.getUinAsLong(), bundle);
        // Returning true tells the list that the click was consumed.
        return true;
    }
}
