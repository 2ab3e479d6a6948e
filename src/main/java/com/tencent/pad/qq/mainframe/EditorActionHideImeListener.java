/*
 * Editor-action handler for an EditText that hides the soft keyboard on Enter (IME_NULL) or a Send
 * action, but only while the input method is in full-screen mode.
 */
package com.tencent.pad.qq.mainframe;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.pad.qq.framework.PadApp;

class EditorActionHideImeListener implements TextView.OnEditorActionListener {

    final EditText text;

    EditorActionHideImeListener(SystemSettings2 settings, EditText text) {
        this.text = text;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId,
            KeyEvent event) {
        if (((actionId == EditorInfo.IME_NULL) || (actionId == EditorInfo.IME_ACTION_SEND)) && (PadApp.isInputMethodInFullScreeMode()))
            PadApp.hideInputMethod(this.text);
        // Returning false leaves the action unconsumed, so the widget's default handling still
        // runs.
        return false;
    }
}
