/*
 * Closes the publish page without losing the input: the keyboard is hidden, the current text and
 * image path are saved as a draft, and then the activity finishes.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

class SendAndCloseClickListener implements android.view.View.OnClickListener {
	final QZonePublishMoodActivity activity;

	SendAndCloseClickListener(QZonePublishMoodActivity publishactivity) {
		super();
		activity = publishactivity;
	}

	@Override
	public void onClick(View view) {
		activity.inputMethodManager.hideSoftInputFromWindow(activity.contentEditText.getWindowToken(), 0);
		String content = activity.contentEditText.getText().toString();
		activity.saveDraft(content, activity.imagePath);
		activity.finish();
	}
}
