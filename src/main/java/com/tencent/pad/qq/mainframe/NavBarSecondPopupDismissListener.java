/*
 * Handles dismissal of the nav bar's second popup: it clears the bar's secondPopupWindow
 * reference, then clears the page container's animation and shows the container with the show
 * animation.
 */
package com.tencent.pad.qq.mainframe;

import android.view.View;
import android.widget.PopupWindow;

class NavBarSecondPopupDismissListener implements PopupWindow.OnDismissListener {

    final QQNavBar bar;
    
    NavBarSecondPopupDismissListener(QQNavBar bar) {
        this.bar = bar;
    }

    @Override
    public void onDismiss() {
        this.bar.secondPopupWindow = null;
        this.bar.pageContainer.clearAnimation();
        this.bar.pageContainer.setVisibility(View.VISIBLE);
        this.bar.pageContainer.startAnimation(this.bar.showAnimation);
    }
}
