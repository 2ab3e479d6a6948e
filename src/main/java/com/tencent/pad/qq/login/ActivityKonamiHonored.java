/*
 * Turns the three callbacks of the KonamiHonored base class into login-screen changes: a matched
 * gesture shows the activity's left and right buttons, a reset hides them, and completion shows a
 * long toast.
 */
package com.tencent.pad.qq.login;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.KonamiHonored;
import android.view.View;
import android.widget.Toast;

class ActivityKonamiHonored extends KonamiHonored {
    final QQLoginActivity activity;

    ActivityKonamiHonored(QQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGestureMatched() {
        this.activity.leftButton.setVisibility(View.VISIBLE);
        this.activity.rightButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReset() {
        // GONE rather than INVISIBLE, so the hidden buttons take no layout space until the next
        // match.
        this.activity.leftButton.setVisibility(View.GONE);
        this.activity.rightButton.setVisibility(View.GONE);
    }

    @Override
    public void onHonored() {
        PadQQToast.makeText(this.activity, "Love QQ HD", Toast.LENGTH_LONG).show();
    }
}
