/*
 * Handler that forwards every message it receives to QQReaderApp.dispatchMessage and ignores
 * whether that message was handled.
 */
package com.tencent.pad.qq.apps.reader;

import android.os.Handler;
import android.os.Message;

/**
 * 处理消息队列.
 */
class ReaderMessageHandler extends Handler {
	final QQReaderApp readerApp;

	ReaderMessageHandler(QQReaderApp readerApp) {
		this.readerApp = readerApp;
	}

	@Override
	public void handleMessage(Message msg) {
		readerApp.dispatchMessage(msg);
	}
}
