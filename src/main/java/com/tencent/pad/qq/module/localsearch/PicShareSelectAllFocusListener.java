/*
 * Focus listener for the PicShare search input. Gaining focus selects all text, so the next typed
 * character replaces the old query; losing focus does nothing.
 */
package com.tencent.pad.qq.module.localsearch;

import android.view.View;

class PicShareSelectAllFocusListener implements View.OnFocusChangeListener {

    final PicShareLocalSearchViewManager manager;

    PicShareSelectAllFocusListener(PicShareLocalSearchViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if( hasFocus ) {
            manager.searchInput.selectAll();
        } 
    }
}
