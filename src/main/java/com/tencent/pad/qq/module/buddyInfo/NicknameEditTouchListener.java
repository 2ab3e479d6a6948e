package com.tencent.pad.qq.module.buddyInfo;

import android.view.MotionEvent;
import android.view.View;

class NicknameEditTouchListener implements View.OnTouchListener
{
    final NicknameEditClickListener listener;

    NicknameEditTouchListener(NicknameEditClickListener nicknameeditclicklistener)
    {
        listener = nicknameeditclicklistener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Consumes every touch.
        return true;
    }
}
