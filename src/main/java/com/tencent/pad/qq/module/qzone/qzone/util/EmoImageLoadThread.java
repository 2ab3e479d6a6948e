/*
 * Calls the loader's loadImage for one URL on its own thread; any exception is caught, printed and
 * reported to the loader's handler as a message holding that URL.
 */
package com.tencent.pad.qq.module.qzone.qzone.util;

import android.os.Message;

class EmoImageLoadThread extends Thread {
	final QzoneEmoImageLoader loader;
	final String imageUrl;

	EmoImageLoadThread(QzoneEmoImageLoader loader, String imageUrl) {
		super();
		this.loader = loader;
		this.imageUrl = imageUrl;
	}

	public void run() {
		try {
			loader.loadImage(imageUrl);
		} catch (Exception e) {
			// Tell the loader's handler that loading this image failed
			Message message = Message.obtain();
			message.what = 76;
			message.obj = imageUrl;
			loader.handler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
