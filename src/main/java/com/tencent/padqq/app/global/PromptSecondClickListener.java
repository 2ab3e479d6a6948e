/*
 * Sends a click on the cancel button to the same onPromptConfirmed that the OK button calls.
 */
package com.tencent.padqq.app.global;

import android.view.View;

class PromptSecondClickListener implements android.view.View.OnClickListener {

	final PromptActivity activity;

	PromptSecondClickListener(PromptActivity tactivity) {
		activity = tactivity;
	}

	public void onClick(View view) {
		activity.onPromptConfirmed();
	}
}
