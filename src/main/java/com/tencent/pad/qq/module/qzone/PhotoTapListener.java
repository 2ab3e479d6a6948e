/*
 * Splits single taps on the photo view into three horizontal zones by fifths of the root view's
 * width. The right fifth triggers next and the left fifth previous, and a hidden button gives a
 * hint only while navigating is false; the middle opens the cached file for albumKey unless the
 * loading indicator is visible.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.cache.FileCache;

class PhotoTapListener extends GestureDetector.SimpleOnGestureListener {

	final QZonePhotoSingleView view;

	PhotoTapListener(QZonePhotoSingleView view) {
		super();
		this.view = view;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent evt) {
		boolean flag = false;
		int x = (int) evt.getX();
		int width = view.rootView.getWidth();
		// Example: width 1000 gives one5 200 and four5 800; x 850 falls in the right zone, x 150
		// in the left, and x 500 in the middle.
		int one5 = width / 5;
		int four5 = width - one5;
		if (x >= four5) {
			// 点击右边
			if (view.nextButton.getVisibility() == View.VISIBLE) {
				view.nextButton.performClick();
				flag = true;
			} else {
				// 做一次提示
				if (view.navigating == false) {
					view.navigating = true;
					PadQQToast.makeText(view.context, R.string.qzone_photo_first, Toast.LENGTH_SHORT).show();
				}
				flag = true;
			}
		} else if (x <= one5) {
			// 点击左边
			if (view.prevButton.getVisibility() == View.VISIBLE) {
				view.prevButton.performClick();
				flag = true;
			} else {
				if (view.navigating == false) {
					view.navigating = true;
					PadQQToast.makeText(view.context, R.string.qzone_photo_last, Toast.LENGTH_SHORT).show();
				}
				flag = true;
			}
		} else if (x < four5 && x > one5) {
			// 1、点击的是图片的中间
			// 2、图片已经下载完成，则打开相片
			// 3、图片并未下载完成，则不做任何处理
			if (view.extraButton.getVisibility() == View.VISIBLE) {
				// 不做任何处理
				return true;
			} else {
				if (view.albumKey != null && (view.albumKey.length() > 0)) {
					flag = true;
					view.openPhoto(FileCache.createFilePath(view.albumKey));
				}
			}
		}
		return flag;
	}
}
