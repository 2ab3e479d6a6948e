/*
 * Routes clicks on the nav bar's two buttons to QQNavBar, hiding the soft keyboard first. The skin
 * button calls onSecondButtonClick and the settings button calls onMainButtonClick; other ids are
 * ignored.
 */
package com.tencent.pad.qq.mainframe;

import android.view.View;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.PadApp;

class NavBarClickListener implements View.OnClickListener {

    final QQNavBar bar;
    
    NavBarClickListener(QQNavBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        default:
            break;
        case R.id.navbar_skin_btn: {
            PadApp.hideInputMethod(view);
            this.bar.onSecondButtonClick();
        } break;
        case R.id.navbar_settings_btn: {
            PadApp.hideInputMethod(view);
            bar.onMainButtonClick();
        } break;
        }
    }
}
