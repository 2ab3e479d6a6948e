/*
 * Keeps the publish activity's content field within 140 characters, shows the running count as
 * length/140, and refreshes the publish button state on every edit.
 */
package com.tencent.pad.qq.module.qzone;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框的字数统计
 */
class CharacterCounterWatcher implements TextWatcher {
	final QZonePublishMoodActivity activity;

	CharacterCounterWatcher(QZonePublishMoodActivity publishactivity) {
		super();
		activity = publishactivity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String myString = activity.contentEditText.getText().toString();
		int maxChar = 140;
		// Example: pasting text that reaches 150 characters cuts it to the first 140; setText
		// fires this watcher again, which then finds exactly 140 and leaves it.
		if (myString.length() > maxChar)
			activity.contentEditText.setText(myString.substring(0, maxChar));
		activity.updatePublishButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int length = activity.contentEditText.getText().length();
		activity.wordCountView.setText(length + "/140");
		activity.wordCountView.postInvalidate();
		activity.updatePublishButton();
	}
}
