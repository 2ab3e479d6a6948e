package com.tencent.pad.qq.module.qzone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Storage comes back: the pictures are read again. Storage goes away: the picker closes, its
 * pictures are gone.
 */
class MediaMountReceiver extends BroadcastReceiver {
	final QZoneMultiSelectActivity activity;

	MediaMountReceiver(QZoneMultiSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
			activity.photoSource.loadImages();
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			activity.finish();
		}
	}
}
