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
		if (myString.length() > maxChar)
			activity.contentEditText.setText(myString.substring(0, maxChar));
		activity.updatePublishButton();
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		int l = activity.contentEditText.getText().length();
		// The counter shows the current length out of 140, such as "23/140".
		activity.wordCountView.setText(l + "/140");
		activity.wordCountView.postInvalidate();
		activity.updatePublishButton();
	}
}
