/*
 * Records which grid cell was released and opens its menu. Every branch returns false, so the
 * touch is never consumed and the view's other handlers still see it.
 */
package com.tencent.pad.qq.login;

import android.view.MotionEvent;
import android.view.View;

class AvatarGridTouchListener implements View.OnTouchListener {
    final AvatarGridAdapter adapter;

    AvatarGridTouchListener(AvatarGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Each cell's tag must be an Integer. It is stored before showAvatarMenu runs because
            // the menu's delete path reads this index.
            QQLoginActivity.curSelIndex = ((Integer) v.getTag()).intValue();
            this.adapter.showAvatarMenu(v);
            return false;
        } else if (event.getAction() != MotionEvent.ACTION_CANCEL) {
            return false;
        } else {
            return false;
        }
    }
}
