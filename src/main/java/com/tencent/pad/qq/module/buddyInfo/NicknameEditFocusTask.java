package com.tencent.pad.qq.module.buddyInfo;

import android.widget.EditText;

import com.tencent.pad.qq.framework.PadApp;

class NicknameEditFocusTask
    implements Runnable
{

    final EditText text;
    final NicknameEditClickListener parent;

    NicknameEditFocusTask(NicknameEditClickListener nicknameeditclicklistener, EditText edittext)
    {
        parent = nicknameeditclicklistener;
        text = edittext;
    }

    @Override
    public void run()
    {
        // Posted so that the keyboard opens once the popup's field is attached.
        PadApp.showInputMethod(text);
    }
}
