package com.tencent.pad.qq.module.qzone;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * Takes a picture for the mood; the camera writes it to camera.jpg on external storage, where
 * onActivityResult looks for it.
 */
class CameraClickListener implements View.OnClickListener {
	final QZonePublishMoodActivity activity;

	CameraClickListener(QZonePublishMoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
				Environment.getExternalStorageDirectory(), "camera.jpg")));
		activity.startActivityForResult(intent, QZonePublishMoodActivity.QZ_TAKE_PICTURE_REQUEST);
	}
}
