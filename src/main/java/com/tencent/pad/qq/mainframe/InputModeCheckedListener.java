/*
 * Reacts to a change in the away-reply option buttons. It unchecks the previous option through
 * SystemSettings2, stores the new choice as an index in selectedAwayReplyId, and shows or hides
 * the keyboard for the custom-reply EditText to match.
 */
package com.tencent.pad.qq.mainframe;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.PadApp;

class InputModeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final EditText text;
    final View view;
    final SystemSettings2 settings;
    
    InputModeCheckedListener(SystemSettings2 settings, View view, EditText text) {
        this.settings = settings;
        this.view = view;
        this.text = text;
    }

    @Override
    public void onCheckedChanged(CompoundButton button,
            boolean isChecked) {
        // This runs before the index is changed, so it acts on the old selection. It runs on every
        // callback, whether the button became checked or unchecked.
        this.settings.setAwayReplyChecked(
                this.view, this.settings.selectedAwayReplyId, false);
        int id = button.getId();
        // Ids map to indices in option order, so auto_reply_3 gives 2 and auto_reply_4 gives 3. An
        // unknown id keeps the old index.
        switch (id) {
        default:
            break;
        case R.id.auto_reply_1:
            this.settings.selectedAwayReplyId = 0;
            break;
        case R.id.auto_reply_3:
            this.settings.selectedAwayReplyId = 2;
            break;
        case R.id.auto_reply_2:
            this.settings.selectedAwayReplyId = 1;
            break;
        case R.id.auto_reply_4:
            this.settings.selectedAwayReplyId = 3;
        }
        // the last option takes a user-typed reply, so it needs the keyboard
        if (id == R.id.auto_reply_4) {
            PadApp.showInputMethod(this.text);
            this.text.setCursorVisible(true);
            if (this.text.getEditableText() != null)
                this.text.setSelection(this.text.getEditableText().length());

        } else {
            if (this.text.getEditableText() != null)
                this.text.setSelection(this.text.getEditableText().length());
            PadApp.hideInputMethod(this.text);
            this.text.setCursorVisible(false);
        }
    }
}
