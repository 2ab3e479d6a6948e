package com.tencent.pad.qq.module.qzone.qzone.util;

/**
 * Decodes one picture on a thread of its own, when the loader has no looper thread.
 */
class LoaderThread extends Thread {
	private final DecodeTask task;

	LoaderThread(AsyncImageLoader loader, String path, int width, int height, LoadRequest request) {
		task = new DecodeTask(loader, path, width, height, request);
	}

	public void run() {
		task.run();
	}
}
