/*
 * Tracks a PadQQTabWidget tab switch animation. changed is true while it runs, and on completion
 * the selected tab is marked and the selection listener is notified in a later message.
 */
package com.tencent.pad.qq.component;

import android.view.animation.Animation;

class TabAnimationListener implements Animation.AnimationListener {
    final PadQQTabWidget tabWidget;

    TabAnimationListener(PadQQTabWidget tabWidget) {
        this.tabWidget = tabWidget;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        tabWidget.selectedView.setSelected(true);
        if (tabWidget.tabItemSelectedListener != null) {
            // Notification is posted to the selected view rather than called here, so the listener
            // runs after the animation callback returns.
            tabWidget.selectedView.post(new TabSelectRunnable(this));
        }
        tabWidget.changed = false;
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
        // While changed is true, TabItemClickListener does not start another switch.
        tabWidget.changed = true;
    }
}
