package com.tencent.pad.qq.module.qzone;

import cannon.Photo;

/**
 * 加载当前相片并显示
 */
class PhotoLoadRunnable implements Runnable {
	final QZonePhotoSingleView view;

	PhotoLoadRunnable(QZonePhotoSingleView view) {
		super();
		this.view = view;
	}

	@Override
	public void run() {
		// Loads the photo at currentIndex; the index has to be valid for the photos list.
		view.loadPhotoImage(view.photoView, (Photo) view.photos.get(view.currentIndex), this);
	}
}
