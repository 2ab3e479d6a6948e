/*
 * Delivers a tab selection to the widget's listener when run.
 */
package com.tencent.pad.qq.component;

class TabSelectRunnable implements Runnable {
    final TabAnimationListener listener;

    TabSelectRunnable(TabAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // selectedView is read when this runs, not when it was posted, so a newer selection made
        // in between is the one reported.
        this.listener.tabWidget.tabItemSelectedListener
                .onTabItemSelected(this.listener.tabWidget.selectedView);
    }
}
