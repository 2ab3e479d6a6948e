/*
 * Forwards every touch on the attached view to the manager's avatarImage and returns that view's
 * onTouchEvent result as the consumed flag.
 */
package com.tencent.pad.qq.module.qgroup;

import android.view.MotionEvent;
import android.view.View;

class QGroupDetailTouchListener implements View.OnTouchListener {
    final QGroupDetailManager manager;

    QGroupDetailTouchListener(QGroupDetailManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.manager.avatarImage.onTouchEvent(event);
    }
}
