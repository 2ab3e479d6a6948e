/*
 * When the tab widget reports a click on its selected view, opens the current stage unless it is
 * already open.
 */
package com.tencent.pad.qq.mainframe;

import android.view.View;

import com.tencent.pad.qq.component.PadQQTabWidget;

class TabSelectedViewClickListener implements PadQQTabWidget.OnSelectedViewClickListener {
    
    final QQNavBar bar;
    
    TabSelectedViewClickListener(QQNavBar qqnavbar) {
        bar = qqnavbar;
    }

    @Override
    public void onViewSelected(View v) {
        if (!bar.stageManager.getCurrentStage().isOpened()) {
            bar.stageManager.getCurrentStage().open();
        }
    }
}
