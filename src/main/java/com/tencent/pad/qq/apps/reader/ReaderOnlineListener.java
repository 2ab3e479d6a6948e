/*
 * Turns online-loading callbacks into messages on logic.handler: a loaded chapter becomes
 * MESSAGE_ONLINEREAD_SHOW_READPAGE, and a download error becomes MESSAGE_ONLINEREAD_FAILED, each
 * carrying the OnlineTag as obj. The cached and VIP callbacks do nothing, and getContext returns
 * null.
 */
package com.tencent.pad.qq.apps.reader;

import android.content.Context;
import android.os.Message;

import com.tencent.pad.qq.apps.reader.online.OnlineListener;
import com.tencent.pad.qq.apps.reader.online.OnlineTag;

class ReaderOnlineListener implements OnlineListener {
	final ReaderLogic logic;

	ReaderOnlineListener(ReaderLogic logic) {
		this.logic = logic;
	}

	@Override
	public Context getContext() {
		return null;
	}

	@Override
	public void onChapterCached(OnlineTag onlineTag) {
	}

	@Override
	public void onChapterLoaded(OnlineTag onlineTag) {

		Message msg = Message.obtain(logic.handler, QQReaderApp.MESSAGE_ONLINEREAD_SHOW_READPAGE, onlineTag);
		msg.sendToTarget();
	}

	@Override
	public void onDownloadError(OnlineTag onlineTag, int i) {
		// The error code i is not forwarded; the receiver only shows a generic failure toast.
		Message msg = Message.obtain(logic.handler, QQReaderApp.MESSAGE_ONLINEREAD_FAILED, onlineTag);
		msg.sendToTarget();

	}

	@Override
	public void onVipRequired() {}

}
