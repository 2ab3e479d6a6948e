package com.tencent.pad.qq.login;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.KonamiHonored;

/**
 * Shows the hidden A and B buttons while the gesture is matched and hides them on reset.
 */
class ActivityKonamiHonored extends KonamiHonored {
    final QQLoginActivity activity;

    ActivityKonamiHonored(QQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGestureMatched() {
        this.activity.leftButton.setVisibility(0);
        this.activity.rightButton.setVisibility(0);
    }

    @Override
    public void onReset() {
        this.activity.leftButton.setVisibility(8);
        this.activity.rightButton.setVisibility(8);
    }

    @Override
    public void onHonored() {
        PadQQToast.makeText(this.activity, "Love QQ HD", 1).show();
    }
}
