package com.tencent.msfqq2011.msf;

import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * Connection, network and send events of the process (from the framework's HelperCallbacker and the
 * sub-service), which MsfStateObserver forwards to an MsfNotice.
 */
public interface BaseStateObserver {
	/** The connection to the server at the address opened at the time given. */
	void onConnOpened(String server, String time);

	void onConnClose();

	/**
	 * Network changes: 1 none to mobile, 2 wifi to mobile, 3 none to wifi, 4 mobile to wifi,
	 * 5 mobile to none, 6 wifi to none.
	 */
	void onNetChanged(int code);

	/** A request reached the sub-service and is to be encoded and sent. */
	void onSendMessage(ToServiceMsg msg, SendHandler handler);

	/** The sub-service (MobileQQService) was destroyed. */
	void onServiceDestroyed();
}
