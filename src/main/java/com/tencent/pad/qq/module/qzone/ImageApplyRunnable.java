/*
 * Shows a finished asynchronous bitmap in its ImageView, clears that view's tag, and records the
 * image's url as the photo view's albumKey, which the tap listener later uses to open the cached
 * file.
 */
package com.tencent.pad.qq.module.qzone;

import android.widget.ImageView;

import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader.AsycBitmap;

class ImageApplyRunnable implements Runnable {
	final QZonePhotoSingleView view;
	final ImageView imageView;
	final AsycBitmap bitmap;
	final String url;

	ImageApplyRunnable(QZonePhotoSingleView view, ImageView imageView, AsycBitmap bitmap,
			String url) {
		super();
		this.view = view;
		this.imageView = imageView;
		this.bitmap = bitmap;
		this.url = url;
	}

	@Override
	public void run() {
		imageView.setImageBitmap(bitmap.bitmap);
		imageView.setTag(null);
		view.albumKey = url;
	}
}
