package com.tencent.pad.qq.login;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records which avatar was tapped when the finger lifts; down and move events pass through
 * unconsumed.
 */
class AvatarGridTouchListener implements View.OnTouchListener {
    final AvatarGridAdapter adapter;

    AvatarGridTouchListener(AvatarGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 0 || event.getAction() == 2) {
            return false;
        }
        if (event.getAction() == 1) {
            // The view tag must be an Integer index, otherwise the cast throws.
            QQLoginActivity.curSelIndex = ((Integer) v.getTag()).intValue();
            this.adapter.showAvatarMenu(v);
            return false;
        } else if (event.getAction() != 3) {
            return false;
        } else {
            return false;
        }
    }
}
