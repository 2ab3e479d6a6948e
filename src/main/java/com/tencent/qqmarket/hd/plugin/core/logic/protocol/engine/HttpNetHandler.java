/*
 * Sends an encoded request over HTTP: each send builds an HttpTask to the PROTOCOL_12 address,
 * carrying the packet bytes and the request's listener, queues it on the engine's thread pool and
 * returns its task id.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol.engine;

import com.tencent.qqmarket.hd.plugin.core.logic.protocol.INetHandler;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.base.NetDataBaseRequest;
import com.tencent.qqmarket.hd.plugin.core.net.http.HttpTask;

class HttpNetHandler implements INetHandler {

	final MainHttpEngine engine;

	HttpNetHandler(MainHttpEngine httpEngine) {
		super();
		engine = httpEngine;
	}

	@Override
	public int send(NetDataBaseRequest netRequest) {
		HttpTask httptask = new HttpTask(MainHttpEngine.getServAddr(MainHttpEngine.PROTOCOL_12),
				true, netRequest.toBytes(), netRequest.getListener());
		// This fails after MainHttpEngine.release, which sets threadPool to null.
		engine.threadPool.addTask(httptask);
		return httptask.getTaskId();
	}
}
