/*
 * Loads one given photo into the view's main photo ImageView, passing itself as the loader's task.
 */
package com.tencent.pad.qq.module.qzone;

import cannon.Photo;

class PhotoTask implements Runnable {
	final QZonePhotoSingleView view;
	final Photo photo;

	PhotoTask(QZonePhotoSingleView photosingleview, Photo photo1) {
		super();
		view = photosingleview;
		photo = photo1;
	}

	@Override
	public void run() {
		view.loadPhotoImage(view.photoView, photo, this);
	}
}
