package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the feed screens' UI handlers. The data models answer through notifyObserver, which hands
 * the request bundle to the handler its key names, or to all handlers for key type 2.
 */
public class QzoneUiHandlerManager {
	private static final List<QzoneCustomedHandler> handlers = new ArrayList<QzoneCustomedHandler>();

	public static void register(QzoneCustomedHandler handler) {
		synchronized (handlers) {
			if (handler != null && !handlers.contains(handler)) {
				handlers.add(handler);
			}
		}
	}

	public static void setDataObsver(QzoneCustomedHandler handler) {
		register(handler);
	}

	public static void unregister(QzoneCustomedHandler handler) {
		synchronized (handlers) {
			handlers.remove(handler);
		}
	}

	public static void notifyObserver(Bundle data, int what) {
		if (data == null) {
			return;
		}
		String key = QzoneRequestDataGenerator.getKey(data);
		int keyType = QzoneRequestDataGenerator.getKeyType(data);
		synchronized (handlers) {
			for (QzoneCustomedHandler handler : handlers) {
				if (keyType == 2 || String.valueOf(handler.getHandlerId()).equals(key)) {
					Message msg = handler.obtainMessage(what);
					msg.setData(data);
					handler.sendMessage(msg);
				}
			}
		}
	}

	/** The end of a request's loading (90322) tells its handler to stop the loading views. */
	public static void ContralLoading(Bundle data, boolean loading) {
		if (!loading) {
			notifyObserver(data, 90322);
		}
	}
}
