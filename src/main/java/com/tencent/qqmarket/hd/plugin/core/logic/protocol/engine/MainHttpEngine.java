/*
 * A lazily created singleton that holds an HttpNetHandler and the HttpThreadPoolController.
 * sendRequest passes that handler to the request's send, so the cache check happens before any
 * network task is queued. release shuts the pool down and clears the instance, so the next
 * getInstance builds a new engine and asks HttpThreadPoolController.getInstance for a pool again.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol.engine;

import com.tencent.qqmarket.hd.plugin.core.constant.QQMarketConfig;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.INetHandler;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.base.NetDataBaseRequest;
import com.tencent.qqmarket.hd.plugin.core.net.http.HttpThreadPoolController;

public class MainHttpEngine {
	HttpThreadPoolController threadPool = null;
	private INetHandler netHandler = null;
	public static final byte PROTOCOL_11 = 0;
	public static final byte PROTOCOL_12 = 1;
	public static final String subServAddr_11 = "/webapp_dloader/AndroidDLoader";
	public static final String subServAddr_12 = "/webapp_dloader/api";
	private static MainHttpEngine instance = null;
	public static String serverAddresspublic = "http://dl.appstore.example";
	public static String serverAddressPrepublic = "http://dl.staging.appstore.example";
	public static String serverTestPrepublic = "http://dev.test.appstore.example/";
	/**
	 * Mutable and static: changing it redirects every address that getServAddr builds later.
	 */
	public static String serverAddress = serverAddresspublic;
	private static final String TAG = "MainHttpEngine";

	private MainHttpEngine() {
		netHandler = new HttpNetHandler(this);

		threadPool = HttpThreadPoolController.getInstance();
		if (QQMarketConfig.isForDebug()) {
		}
	}

	public static MainHttpEngine getInstance() {
		if (instance == null) {
			instance = new MainHttpEngine();
		}
		return instance;
	}

	/**
	 * Joins serverAddress with the path for the protocol. For example, PROTOCOL_12 (1) gives
	 * serverAddress + "/webapp_dloader/api". Any value other than 0 or 1 falls back to the
	 * PROTOCOL_11 path.
	 */
	public static String getServAddr(int protocol) {
		String serAddr = serverAddress + subServAddr_11;
		if (protocol == PROTOCOL_11) {
			serAddr = serverAddress + subServAddr_11;
		} else if (protocol == PROTOCOL_12) {
			serAddr = serverAddress + subServAddr_12;
		}
		return serAddr;
	}

	public int sendRequest(NetDataBaseRequest requst) {
		return requst.send(netHandler);
	}

	public void release() {
		if (threadPool != null) {
			threadPool.shutdown();
			threadPool = null;
		}
		instance = null;
	}
}
