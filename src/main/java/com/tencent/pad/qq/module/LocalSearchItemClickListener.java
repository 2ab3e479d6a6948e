/*
 * Item click listener for local buddy search results: it resets and hides the search UI, then
 * opens a chat with the clicked entry through the IM stage.
 */
package com.tencent.pad.qq.module;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.msfqq2011.im.bean.SearchData;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.stages.IMStage;

class LocalSearchItemClickListener implements AdapterView.OnItemClickListener {
    LocalSearchItemClickListener(LocalSearchBuddy buddy) {
        this.buddy = buddy;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        // The result is read from the row view's tag, not from the adapter position, so each row
        // must carry its SearchData as its tag.
        SearchData order = (SearchData) view.getTag();
        // 隐藏一起隐藏掉
        buddy.setVisibility(View.GONE);
        if (buddy.searchInput != null) {
            buddy.searchInput.setText("");
            buddy.searchInput.requestFocus();
            buddy.clearButton.setVisibility(View.GONE);
            buddy.searchIcon.setVisibility(View.VISIBLE);
            PadApp.hideInputMethod(buddy.searchInput);
        }
        // 打开聊天窗口
        Bundle bundle = new Bundle();
        bundle.putString("account", QQ3.getInstance().getSelfAccount());
        bundle.putString("chatuin", order.getUin());
        if (order != null) {
            // Type 1 sets chattype 1 and any other type sets 0; both paths then open the chat in
            // the same way.
            if (order.getType() == 1) {
                bundle.putInt("chattype", 1);
                // Long.valueOf parses the uin string and throws NumberFormatException if it is not
                // a decimal number.
                IMStage.openBuddyChat(GlobalManager.getInstance()
                        .getStageManager(), Long.valueOf(order.getUin()), bundle);
            } else {
                bundle.putInt("chattype", 0);
                IMStage.openBuddyChat(GlobalManager.getInstance()
                        .getStageManager(), Long.valueOf(order.getUin()), bundle);
            } // if
        } // if
    }
    
    final LocalSearchBuddy buddy;
}
