/*
 * Runnable that getView posts to the upload screen's workerThread. It loads a 98x68 thumbnail for
 * one path, caches it in the activity's taskMap and hands it to ThumbnailUiUpdate on the UI
 * thread.
 */
package com.tencent.pad.qq.module.qzone;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

class ThumbnailLoadTask implements Runnable {

	private final UploadListAdapter adapter;

	private final String path;

	final UploadItemHolder holder;

    ThumbnailLoadTask(UploadListAdapter uploadListAdapter, String path, UploadItemHolder holder) {
    	this.adapter = uploadListAdapter;
    	this.path = path;
    	this.holder = holder;
    }

    @Override
    public void run() {
		Bitmap thumbnail = adapter.loadThumbnail(path, 98, 68);
		// A null thumbnail is stored too, but its SoftReference then yields null, so getView posts
		// a new load the next time.
		adapter.uploadingActivity.taskMap.put(path, new SoftReference(thumbnail));

		// call must be issued in ui thread.
		adapter.uploadingActivity.runOnUiThread(new ThumbnailUiUpdate(this, thumbnail));
    }
}
