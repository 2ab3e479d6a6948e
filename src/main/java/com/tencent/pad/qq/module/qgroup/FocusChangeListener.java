/*
 * When the watched view gains focus, scrolls the manager's member list so position 1 sits at the
 * top with zero offset; losing focus does nothing.
 */
package com.tencent.pad.qq.module.qgroup;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final QGroupDetailManager manager;

    FocusChangeListener(QGroupDetailManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.manager.membersListView.setSelectionFromTop(1, 0);
        }
    }
}
