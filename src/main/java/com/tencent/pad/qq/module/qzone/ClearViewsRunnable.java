package com.tencent.pad.qq.module.qzone;

class ClearViewsRunnable implements Runnable {
	final QZonePhotoSingleView view;

	ClearViewsRunnable(QZonePhotoSingleView _this) {
		super();
		view = _this;
	}

	@Override
	public void run() {
		// Removes every comment view from the container.
		view.commentContainer.removeAllViews();
	}
}
