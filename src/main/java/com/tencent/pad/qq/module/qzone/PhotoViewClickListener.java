/*
 * Sends the typed comment through the single-photo view whenever the clicked view is tapped.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

class PhotoViewClickListener implements View.OnClickListener {
	final QZonePhotoSingleView view;

	PhotoViewClickListener(QZonePhotoSingleView view) {
		super();
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.sendComment();
	}
}
