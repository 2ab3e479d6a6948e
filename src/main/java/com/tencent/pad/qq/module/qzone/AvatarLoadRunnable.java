/*
 * Fetches a user's portrait through the resource loader singleton, then hands the result to the
 * owning view's main handler. A null result falls back to the default portrait, and a loaded one
 * is passed through Tools.getRoundedCornerBitmap first.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel.ResLoader;
import com.tencent.padqq.utils.Tools;

class AvatarLoadRunnable implements Runnable {
	final QZonePhotoSingleView view;
	final long userId;
	final ImageView avatarView;
	final Bundle params;
	final Context context;

	AvatarLoadRunnable(QZonePhotoSingleView view, long userId, ImageView avatarView, Bundle params,
			Context context) {
		super();
		this.view = view;
		this.userId = userId;
		this.avatarView = avatarView;
		this.params = params;
		this.context = context;
	}

	@Override
	public void run() {
		Bitmap bitmap = ResLoader.getInSingleton().loadPortrait(userId, avatarView, params);
		if (bitmap == null) {
			bitmap = QZoneTools.getDefaultQZonePortrait60(context);
		}
		else {
			bitmap = Tools.getRoundedCornerBitmap(bitmap, 6F, 60, 60);
		}
		// The ImageView is only updated inside the posted AvatarApplyRunnable, so it is touched on
		// mainHandler's thread whichever thread ran this load.
		view.mainHandler.post(new AvatarApplyRunnable(this, bitmap));
	}
}
