/*
 * Forwards a tab selection to the home page, which switches to the tab whose view was selected.
 */
package com.tencent.pad.qq.scenes;

import android.view.View;

import com.tencent.pad.qq.component.PadQQTabWidget;

class QZoneTabSelectListener implements PadQQTabWidget.OnTabItemSelectedListener {
    final QZoneHomeHandler handler;

    QZoneTabSelectListener(QZoneHomeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onTabItemSelected(View tabView) {
        // The selected view's id serves as the tab id that switchTab expects.
        handler.homePage.switchTab(tabView.getId());
    }
}
