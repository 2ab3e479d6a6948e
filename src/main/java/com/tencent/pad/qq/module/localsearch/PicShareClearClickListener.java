/*
 * Click handler for the clear button of the PicShare search bar. It empties the input and hides
 * both the clear button and the results panel; this bar has no add button to bring back.
 */
package com.tencent.pad.qq.module.localsearch;

import android.view.View;

class PicShareClearClickListener implements View.OnClickListener {

    final PicShareLocalSearchViewManager manager;

    PicShareClearClickListener(PicShareLocalSearchViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        manager.searchInput.setText("");
        manager.clearButton.setVisibility(View.GONE);
        manager.buddyView.setVisibility(View.GONE);
    }
}
