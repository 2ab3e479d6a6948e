/*
 * When the nav bar's main popup closes, clears the bar's popup reference and shows the page
 * container again, clearing any running animation before starting the show animation.
 */
package com.tencent.pad.qq.mainframe;

import android.view.View;
import android.widget.PopupWindow;

class NavBarPopupDismissListener implements PopupWindow.OnDismissListener {
    
    final QQNavBar bar;
    
    NavBarPopupDismissListener(QQNavBar qqnavbar) {
        bar = qqnavbar;
    }

    @Override
    public void onDismiss() {
        bar.popupWindow = null;
        bar.pageContainer.clearAnimation();
        bar.pageContainer.setVisibility(View.VISIBLE);
        bar.pageContainer.startAnimation(bar.showAnimation);
    }
}
