/*
 * Pressing Enter in the nickname editor dismisses the popup, and the dismiss listener then saves
 * the nickname. Enter is reported as consumed; other keys pass through.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.view.KeyEvent;
import android.view.View;

class NicknameEditKeyListener
    implements android.view.View.OnKeyListener
{

    final NicknameEditClickListener parent;

    NicknameEditKeyListener(NicknameEditClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER)
        {
            parent.detail.popupWindow.dismiss();
            handled = true;
        }
        return handled;
    }
}
