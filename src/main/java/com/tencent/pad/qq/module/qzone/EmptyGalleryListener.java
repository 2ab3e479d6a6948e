/*
 * Gallery adapter listener with no behaviour: it supplies no image view and no click listener, and
 * ignores recycle and load callbacks, so the adapter gets null from both getters.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.widget.ImageView;

class EmptyGalleryListener implements
		com.tencent.pad.qq.component.ImageGalleryAdapter.ImageGalleryAdapterListener {

	final QZonePhotoDescribeActivity activity;

	EmptyGalleryListener(QZonePhotoDescribeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public ImageView getImageView() {
		return null;
	}

	@Override
	public void onItemRecycled(int position) {

	}

	@Override
	public void onImageLoaded(int position, int index) {

	}

	@Override
	public View.OnClickListener getClickListener() {
		return null;
	}
}
