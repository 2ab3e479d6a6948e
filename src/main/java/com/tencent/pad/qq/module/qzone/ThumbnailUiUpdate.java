/*
 * UI-thread Runnable that puts the loaded bitmap into the thumbnail ImageView of the holder taken
 * from its ThumbnailLoadTask.
 */
package com.tencent.pad.qq.module.qzone;

import android.graphics.Bitmap;

class ThumbnailUiUpdate implements Runnable {

	final ThumbnailLoadTask task;

	final Bitmap bitmap;

	ThumbnailUiUpdate(ThumbnailLoadTask thumbnailLoadTask, Bitmap thumbnail) {
		this.task = thumbnailLoadTask;
		this.bitmap = thumbnail;
	}

	@Override
	public void run() {
		task.holder.thumbnail.setImageBitmap(bitmap);
	}

}
