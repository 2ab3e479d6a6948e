package com.tencent.pad.qq.mainframe;

import android.view.View;

import com.tencent.pad.qq.R;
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
        case R.id.navbar_skin_btn: {
            PadApp.hideInputMethod(paramView);
            this.bar.onSecondButtonClick();
        } break;
        case R.id.navbar_settings_btn: {
            PadApp.hideInputMethod(paramView);
            bar.onMainButtonClick();
        } break;
        }
    }
}
