/*
 * Editor action listener that submits feedback from the keyboard: it hides the soft keyboard,
 * sends the feedback, then closes the dialog.
 */
package com.tencent.pad.qq.module;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tencent.pad.qq.framework.PadApp;

class FeedbackEditorActionListener implements TextView.OnEditorActionListener {
    FeedbackEditorActionListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // 如果是回车或软键盘发送按钮
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                || actionId == EditorInfo.IME_ACTION_SEND) {
            PadApp.hideInputMethod(dialog.inputEditText);
            dialog.sendFeedback();
            dialog.dismiss();
            handled = true;
        }
        // Returning true consumes the action; any other action id returns false and is left to the
        // editor's default handling.
        return handled;
    }
    
    final FeedbackDialog dialog;
}
