/*
 * Sends the photo comment when the chat edit text reports that editing is done; changes in input
 * visibility are ignored.
 */
package com.tencent.pad.qq.module.qzone;

import com.tencent.padqq.module.chat.view.ChatEditText.ChatEditTextObserver;

class InputObserver implements ChatEditTextObserver {
	final QZonePhotoSingleView view;

	InputObserver(QZonePhotoSingleView view) {
		super();
		this.view = view;
	}

	@Override
	public void onEditorDone() {
		view.sendComment();
	}

	@Override
	public void onInputVisibilityChanged(boolean visible) {
	}
}
