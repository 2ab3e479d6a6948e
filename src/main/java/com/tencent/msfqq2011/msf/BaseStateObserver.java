package com.tencent.msfqq2011.msf;

import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * Connection and send events that MsfStateObserver forwards to an MsfNotice.
 */
public interface BaseStateObserver {
	void onConnected();
	void onDisconnected();
	void onStatusChanged(int status);
	void onSendMessage(ToServiceMsg msg, SendHandler handler);
	void onAccountChanged(String oldAccount, String newAccount);
}
