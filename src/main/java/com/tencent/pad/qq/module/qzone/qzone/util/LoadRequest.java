package com.tencent.pad.qq.module.qzone.qzone.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;

/**
 * One picture asked of AsyncImageLoader: its decoded bitmap is cached and handed to the callback
 * on the main thread.
 */
class LoadRequest extends Handler {
	final AsyncImageLoader loader;
	final AsyncImageLoader.ImageCallback callback;
	final String path;

	LoadRequest(AsyncImageLoader loader, AsyncImageLoader.ImageCallback callback, String path) {
		super(Looper.getMainLooper());
		this.loader = loader;
		this.callback = callback;
		this.path = path;
	}

	void deliver(Bitmap bitmap) {
		if (bitmap != null) {
			loader.cache.put(path, new SoftReference(bitmap));
		}
		post(new Runnable() {
			public void run() {
				callback.onImageLoaded(bitmap, path);
			}
		});
	}
}
