package com.tencent.pad.qq.login;

import android.view.View;

/**
 * Forwards the two hidden A and B buttons to the activity's konamiHelper.
 */
class KonamiClickListener implements View.OnClickListener {
    final QQLoginActivity activity;

    KonamiClickListener(QQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131231342:
                this.activity.konamiHelper.pressA();
                break;
            case 2131231343:
                this.activity.konamiHelper.pressB();
                break;
            default:
        }
    }
}
