/*
 * Removes every child view from the single-photo view's comment container when run.
 */
package com.tencent.pad.qq.module.qzone;

class ClearViewsRunnable implements Runnable {
	final QZonePhotoSingleView view;

	ClearViewsRunnable(QZonePhotoSingleView view) {
		super();
		this.view = view;
	}

	@Override
	public void run() {
		view.commentContainer.removeAllViews();
	}
}
