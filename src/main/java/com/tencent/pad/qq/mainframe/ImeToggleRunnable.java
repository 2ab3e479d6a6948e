/*
 * Task that sets the keyboard to match the away-reply choice. When selectedAwayReplyId is 3 (the
 * custom-text option), the keyboard opens and the cursor shows at the end of the text. For any
 * other value, the keyboard closes and the cursor is hidden.
 */
package com.tencent.pad.qq.mainframe;

import android.widget.EditText;

import com.tencent.pad.qq.framework.PadApp;

class ImeToggleRunnable implements Runnable {

    final EditText text;
    final SystemSettings2 settings;
    
    ImeToggleRunnable(SystemSettings2 settings, EditText text) {
        this.settings = settings;
        this.text = text;
    }

    @Override
    public void run() {
        if (this.settings.selectedAwayReplyId == 3) {
            PadApp.showInputMethod(this.text);
            this.text.setCursorVisible(true);
            if (this.text.getEditableText() != null)
                this.text.setSelection(this.text.getEditableText().length());
        } else {
            PadApp.hideInputMethod(this.text);
            this.text.setCursorVisible(false);
        }
    }
}
