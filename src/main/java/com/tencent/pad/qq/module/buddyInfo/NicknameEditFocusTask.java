/*
 * Posted by NicknameEditClickListener right after the popup is shown. The keyboard request
 * therefore runs on a later pass of the UI loop, once the popup is up.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.widget.EditText;

import com.tencent.pad.qq.framework.PadApp;

class NicknameEditFocusTask
    implements Runnable
{

    final EditText text;
    final NicknameEditClickListener parent;

    NicknameEditFocusTask(NicknameEditClickListener parent, EditText text)
    {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void run()
    {
        PadApp.showInputMethod(text);
    }
}
