/*
 * Makes the soft keyboard's send action, and the Enter key reported as IME_NULL, act like a click
 * on the comment's left button.
 */
package com.tencent.pad.qq.component;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class QuickCommentEditorActionListener implements TextView.OnEditorActionListener {
    final QuickComment comment;

    QuickCommentEditorActionListener(QuickComment comment) {
        this.comment = comment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Hardware Enter arrives as IME_NULL with a key event, while the IME send action may have
        // no event. Both reach this branch.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL) {
            // 模拟发评论按钮的点击事件
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                this.comment.leftButton.performClick();
            }
            // Both key-down and key-up are reported as handled, but only key-down (or a null
            // event) clicks. One press of Enter therefore sends once.
            handled = true;
        }
        return handled;
    }
}
