/*
 * When the comment editor gains focus, asks the input method to show the keyboard for it.
 */
package com.tencent.pad.qq.component;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class QuickCommentFocusListener implements View.OnFocusChangeListener {
    final QuickComment comment;

    QuickCommentFocusListener(QuickComment comment) {
        this.comment = comment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The keyboard is requested only when isActive() returns false, and losing focus never
            // hides it here.
            if (!this.comment.inputMethodManager.isActive()) {
                this.comment.inputMethodManager.showSoftInput(
                        this.comment.editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
