package com.tencent.pad.qq.module.qzone;

import android.os.Handler;

/**
 * UI handler of a feed screen. Each instance gets its own id; a request made with that id
 * (QzoneRequestDataGenerator, key type 1) is answered to this handler only.
 */
public class QzoneCustomedHandler extends Handler {
	private static int nextId = 1;

	private final int handlerId;

	public QzoneCustomedHandler() {
		synchronized (QzoneCustomedHandler.class) {
			handlerId = nextId++;
		}
	}

	public int getHandlerId() {
		return handlerId;
	}
}
