/*
 * Decodes a reply on its own thread as a UTF-8 UniPacket, then parses, caches and dispatches it.
 * Any exception becomes an error notification with codes 0.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol.base;

import android.os.Message;

import com.qq.jce.wup.UniPacket;

class PacketDecodeThread extends Thread {
	final NetDataBaseRequest request;
	final byte[] data;

	PacketDecodeThread(NetDataBaseRequest netRequest, byte[] packetData) {
		super();
		request = netRequest;
		data = packetData;
	}

	@Override
	public void run() {
		try {
			UniPacket res = new UniPacket();
			res.setEncodeName("UTF-8");
			res.decode(data);
			if (request.parseResponse(res)) {
				// cached before it is handed on: the UI thread takes the response's lists apart
				request.setCacheData(request.getCacheKey(), request.respon);
				Message msg = request.buildMessage(request.respon);
				request.dispatchMessage(msg);
			}
		} catch (Exception e) {
			request.notifyError(0, 0, "");
		}
		// Runs after both success and a caught failure, so later messages for this request reach
		// no handler.
		request.reset();
	}
}
