/*
 * Focus listener for the contact search input. Gaining focus selects the whole query, so typing
 * replaces it; losing focus is ignored.
 */
package com.tencent.pad.qq.module.localsearch;

import android.view.View;

/**
 * 搜索文本框获得焦点响应
 */
class SelectAllFocusListener implements View.OnFocusChangeListener {

    final LocalSearchViewManager manager;

    SelectAllFocusListener(LocalSearchViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if( hasFocus ) {
            manager.searchInput.selectAll();
        } 
    }
}
