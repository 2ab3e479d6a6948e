/*
 * Click handler for the contact search bar's clear button. It empties the input and puts the bar
 * back into its idle state.
 */
package com.tencent.pad.qq.module.localsearch;

import android.view.View;

/**
 * 清除文本框内容响应
 */
class ClearSearchClickListener implements View.OnClickListener {

    final LocalSearchViewManager manager;

    ClearSearchClickListener(LocalSearchViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        manager.searchInput.setText("");
        // The idle state shows the add button where the clear button was and hides the results
        // panel.
        manager.clearButton.setVisibility(View.GONE);
        manager.addButton.setVisibility(View.VISIBLE);
        manager.buddyView.setVisibility(View.GONE);
    }
}
