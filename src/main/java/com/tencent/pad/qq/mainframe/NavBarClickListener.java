package com.tencent.pad.qq.mainframe;

import android.view.View;

import com.tencent.pad.qq.framework.PadApp;

/**
 * Both buttons close the keyboard before their action.
 */
class NavBarClickListener implements View.OnClickListener {

    final QQNavBar bar;
    
    NavBarClickListener(QQNavBar paramQQNavBar) {
        this.bar = paramQQNavBar;
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
        default:
            break;
        case 2131231726: {
            PadApp.hideInputMethod(paramView);
            this.bar.onSecondButtonClick();
        } break;
        case 2131231725: {
            PadApp.hideInputMethod(paramView);
            bar.onMainButtonClick();
        } break;
        }
    }
}
