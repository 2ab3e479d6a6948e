/*
 * Consumes every touch on the nickname field by returning true. NicknameEditClickListener installs
 * it only when PadApp.isP1000() is true.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.view.MotionEvent;
import android.view.View;

class NicknameEditTouchListener implements View.OnTouchListener
{
    final NicknameEditClickListener listener;

    NicknameEditTouchListener(NicknameEditClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        return true;
    }
}
