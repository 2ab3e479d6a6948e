/*
 * Forwards taps on the two joystick buttons to the activity's konamiHelper as pressA and pressB,
 * in tap order. Other ids are ignored; konamiHelper must be set before these buttons can be
 * tapped.
 */
package com.tencent.pad.qq.login;

import android.view.View;
import com.tencent.pad.qq.R;

class KonamiClickListener implements View.OnClickListener {
    final QQLoginActivity activity;

    KonamiClickListener(QQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.joystickBtn_a:
                this.activity.konamiHelper.pressA();
                break;
            case R.id.joystickBtn_b:
                this.activity.konamiHelper.pressB();
                break;
            default:
        }
    }
}
