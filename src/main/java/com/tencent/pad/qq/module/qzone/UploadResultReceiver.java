package com.tencent.pad.qq.module.qzone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The photos are picked and handed to the upload screen: the album list closes.
 */
class UploadResultReceiver extends BroadcastReceiver {
	final QZoneLocalAlbumListActivity activity;

	UploadResultReceiver(QZoneLocalAlbumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
