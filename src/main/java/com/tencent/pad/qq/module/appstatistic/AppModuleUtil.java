/*
 * Holds a context and builds encoded UniPacket requests with a request id shared by all instances;
 * sendReport sends nothing.
 */
package com.tencent.pad.qq.module.appstatistic;

import android.content.Context;

import com.qq.jce.wup.UniPacket;

import java.util.Map;

public class AppModuleUtil {
	private Context context;
	/**
	 * Static and post-incremented, so the first request gets id 1 and each later one, from any
	 * instance, gets the next number.
	 */
	private static int listSeq = 1;

	public AppModuleUtil(Context inContext) {
		context = inContext;
	}

	private static byte[] sendRequestMsg(String servantName,
			String funcName, String type, Object packet) {
		UniPacket request = new UniPacket();
		request.setEncodeName("utf-8");
		request.setRequestId(listSeq++);
		request.setServantName(servantName);
		request.setFuncName(funcName);
		// The payload always travels under the key "Data".
		request.put("Data", packet);

		return request.encode();
	}

	public void sendReport(Map hashmap) {
		// nothing is sent
	}

}
