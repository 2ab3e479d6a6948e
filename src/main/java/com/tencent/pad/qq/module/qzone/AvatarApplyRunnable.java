/*
 * Sets the loader task's avatar ImageView to the prepared bitmap; it is posted to the photo view's
 * main handler once loading is done.
 */
package com.tencent.pad.qq.module.qzone;

import android.graphics.Bitmap;

class AvatarApplyRunnable implements Runnable {
	final AvatarLoadRunnable task;
	final Bitmap bitmap;

	AvatarApplyRunnable(AvatarLoadRunnable task, Bitmap bitmap) {
		this.task = task;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		task.avatarView.setImageBitmap(bitmap);
	}
}
