/*
 * Receives HTTP callbacks for one request. An error notifies handlers and then falls back to
 * cached data looked up with errorCase true, so stale results can still be shown after the error.
 * A reply has its body read on the callback thread, and decoding is handed to PacketDecodeThread,
 * which resets the request itself.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol.base;

import android.os.Message;

import com.tencent.qqmarket.hd.plugin.core.constant.QQMarketConfig;
import com.tencent.qqmarket.hd.plugin.core.net.http.HttpTask;
import com.tencent.qqmarket.hd.plugin.core.net.http.HttpTaskListener;

import java.util.HashMap;

import org.apache.http.HttpResponse;

class ResponseListener implements HttpTaskListener {
	final NetDataBaseRequest request;

	ResponseListener(NetDataBaseRequest netRequest) {
		request = netRequest;
	}

	@Override
	public final void onError(int id, HashMap extras, int errorCode, String message, HttpTask task) {
		if (QQMarketConfig.isForDebug()) {
			request.notifyError(errorCode, 0, message);
		} else {
			request.notifyError(errorCode, 0, null);
		}
		request.respon = request.getCacheData(request.getCacheKey(), true);
		if (request.respon != null) {
			Message msg = request.buildMessage(request.respon);
			request.dispatchMessage(msg);
		}
		// Reset comes after the fallback dispatch, since dispatch needs the handler list.
		request.reset();
	}

	@Override
	public final void onResponse(int id, HashMap extras, HttpResponse response, HttpTask task) {
		byte[] data = NetDataBaseRequest.getHttpData(response);
		request.decodeAsync(data);
	}
}
