package com.tencent.pad.qq.module.qzone;

import android.graphics.Bitmap;

class AvatarApplyRunnable implements Runnable {
	final AvatarLoadRunnable task;
	final Bitmap bitmap;

	AvatarApplyRunnable(AvatarLoadRunnable avatarloadrunnable, Bitmap bitmap1) {
		task = avatarloadrunnable;
		this.bitmap = bitmap1;
	}

	@Override
	public void run() {
		// Runs on the main handler and sets the prepared avatar bitmap.
		task.avatarView.setImageBitmap(bitmap);
	}
}
