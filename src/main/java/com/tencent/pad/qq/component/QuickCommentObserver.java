/*
 * Lets the chat edit text's done signal trigger the comment's left button.
 */
package com.tencent.pad.qq.component;

import com.tencent.padqq.module.chat.view.ChatEditText;

class QuickCommentObserver implements ChatEditText.ChatEditTextObserver {
    final QuickComment comment;

    QuickCommentObserver(QuickComment comment) {
        this.comment = comment;
    }

    @Override
    public void onEditorDone() {
        // Same effect as the send action in QuickCommentEditorActionListener.
        this.comment.leftButton.performClick();
    }

    @Override
    public void onInputVisibilityChanged(boolean visible) {
    }
}
