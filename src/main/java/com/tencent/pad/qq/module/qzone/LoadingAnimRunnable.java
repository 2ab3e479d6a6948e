/*
 * Shows or hides the loading indicator on the photo view's extraButton, starting its
 * AnimationDrawable when shown and stopping it when hidden. The button's drawable must be an
 * AnimationDrawable, or the cast throws.
 */
package com.tencent.pad.qq.module.qzone;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class LoadingAnimRunnable implements Runnable {
	final QZonePhotoSingleView view;
	final boolean show;

	LoadingAnimRunnable(QZonePhotoSingleView view, boolean show) {
		super();
		this.view = view;
		this.show = show;
	}

	@Override
	public void run() {
		if (show) {
			view.extraButton.setVisibility(View.VISIBLE);
			((AnimationDrawable) view.extraButton.getDrawable()).start();
		} else {
			view.extraButton.setVisibility(View.GONE);
			((AnimationDrawable) view.extraButton.getDrawable()).stop();
		}
	}

}
