package com.tencent.pad.qq.module.qzone.qzone.util;

/**
 * Decodes one picture on the loader's looper thread.
 */
class DecodeTask implements Runnable {
	final AsyncImageLoader loader;
	final String path;
	final int width;
	final int height;
	final LoadRequest request;

	DecodeTask(AsyncImageLoader loader, String path, int width, int height, LoadRequest request) {
		this.loader = loader;
		this.path = path;
		this.width = width;
		this.height = height;
		this.request = request;
	}

	public void run() {
		request.deliver(loader.decodeScaled(path, width, height));
	}
}
