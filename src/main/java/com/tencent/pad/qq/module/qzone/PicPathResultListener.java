/*
 * Handles an activity result carrying a picture path by moving the single-photo view to that
 * photo. Only menuId 100007 with a non-null intent is handled; a path not found falls back to
 * index 0 before showPhoto runs.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Intent;
import android.os.Message;

import com.tencent.pad.qq.module.RevResult;

class PicPathResultListener implements RevResult {
	final QZonePhotoSingleView view;

	PicPathResultListener(QZonePhotoSingleView photosingleview) {
		view = photosingleview;
	}

	@Override
	public void onActivityResult(int menuId, int arg1, Intent intent) {
		if (100007 == menuId && intent != null) {
			String path = intent.getStringExtra("picPath");
			int index = view.indexOfPhotoUrl(path);
			if (index >= 0) {
				view.currentIndex = index;
			}
			else {
				view.currentIndex = 0;
			}
			view.showPhoto(view.currentIndex);
		}
	}

	@Override
	public void onMessage(Message message) {
	}
}
