/*
 * Observer on the chat-style comment editor: finishing editing sends the comment through
 * sendComment, and keyboard visibility changes are ignored.
 */
package com.tencent.pad.qq.module.qzone;

import com.tencent.padqq.module.chat.view.ChatEditText.ChatEditTextObserver;

class BlogDetailObserver implements ChatEditTextObserver {

	final QzoneBlogDetail detail;

    BlogDetailObserver(QzoneBlogDetail qzoneBlogDetail) {
    	this.detail = qzoneBlogDetail;
    }

    @Override
    public void onEditorDone() {
    	detail.sendComment();
    }

    @Override
    public void onInputVisibilityChanged(boolean visible) {
    }

}
