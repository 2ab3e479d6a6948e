package com.tencent.pad.qq.mainframe;

import android.widget.PopupWindow;

/**
 * Same as the main popup dismiss, but for the second popup.
 */
class NavBarSecondPopupDismissListener implements PopupWindow.OnDismissListener {

    final QQNavBar bar;
    
    NavBarSecondPopupDismissListener(QQNavBar paramQQNavBar) {
        this.bar = paramQQNavBar;
    }

    @Override
    public void onDismiss() {
        this.bar.secondPopupWindow = null;
        this.bar.pageContainer.clearAnimation();
        this.bar.pageContainer.setVisibility(0);
        this.bar.pageContainer.startAnimation(this.bar.showAnimation);
    }
}
