/*
 * Callbacks that QZoneNetTask uses to report one POST request: the response bytes, an error code
 * with a message, and completion with the request's Bundle.
 */
package com.tencent.pad.qq.module.qzone.qzone.network;

import android.os.Bundle;

public interface QZoneNetListener {
	
	public void onStart();
	
	public void onResponse(byte[] all, int total);
	
	public void onError(Bundle bundle, int errCode, String errMsg);

	public void onSuccess(Bundle bundle);
	
	public void onFinish();
	
}
