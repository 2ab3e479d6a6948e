/*
 * Runs on the feed view's handler to place a merged bitmap into the task's ImageView and mark that
 * view selected.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.graphics.Bitmap;

class BitmapPostTask implements Runnable{
	final ImageMergeTask task;
	final Bitmap bitmap;
	BitmapPostTask(ImageMergeTask task,Bitmap bitmap){
		this.task = task;
		this.bitmap = bitmap;
	}
	@Override
	public void run() {
		task.imageView.setImageBitmap(bitmap);
		task.imageView.setSelected(true);
	}
}
