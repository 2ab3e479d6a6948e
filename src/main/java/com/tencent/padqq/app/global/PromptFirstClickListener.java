/*
 * Sends a click on the OK button to PromptActivity.onPromptConfirmed.
 */
package com.tencent.padqq.app.global;

import android.view.View;

class PromptFirstClickListener implements android.view.View.OnClickListener {

	final PromptActivity activity;

	PromptFirstClickListener(PromptActivity tactivity) {
		activity = tactivity;
	}

	public void onClick(View view) {
		activity.onPromptConfirmed();
	}
}
