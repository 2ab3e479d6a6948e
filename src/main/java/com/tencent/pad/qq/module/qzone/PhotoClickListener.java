/*
 * Opens the system content picker limited to images, with the mood activity's picture request
 * code.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Intent;
import android.view.View;

/**
 * Picks a picture for the mood from the gallery.
 */
class PhotoClickListener implements View.OnClickListener {
	final QZonePublishMoodActivity activity;

	PhotoClickListener(QZonePublishMoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, QZonePublishMoodActivity.QZ_PHOTOS_VIEW);
	}
}
