/*
 * Clear-button listener that resets the local buddy search. It empties the input, restores the
 * search icon and hides the keyboard. It also hides both the result panel and its empty view.
 */
package com.tencent.pad.qq.module;

import android.view.View;

import com.tencent.pad.qq.framework.PadApp;

class LocalSearchClearListener implements View.OnClickListener {
    LocalSearchClearListener(LocalSearchBuddy buddy) {
        this.buddy = buddy;
    }

    @Override
    public void onClick(View v) {
        buddy.searchInput.setText("");
        // 昵称清空按钮不可见
        buddy.clearButton.setVisibility(View.GONE);
        // 放大镜可见
        buddy.searchIcon.setVisibility(View.VISIBLE);
        PadApp.hideInputMethod(buddy.searchInput);
        buddy.setVisibility(View.GONE);
        buddy.emptyView.setVisibility(View.GONE);
    }
    
    final LocalSearchBuddy buddy;
}
