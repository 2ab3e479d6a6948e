/*
 * Static pass-throughs that forward sub-service setup, unbinding, stopping and message sending by
 * service name to SubServiceConnector, with no state of their own.
 */
package com.tencent.qphone.base.util;

import android.os.RemoteException;

import com.tencent.qphone.base.kernel.SubServiceConnector;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

public class BaseServiceProxyFactory {
	public static void doInitSubServiceConn(final String serviceName) {
		SubServiceConnector.initSubServiceConn(serviceName);
	}

	public static void unBindServiceConn(final String serviceName) {
		SubServiceConnector.unbindServiceConn(serviceName);
	}

	public static void stopSubService(final String serviceName) {
		SubServiceConnector.stopSubService(serviceName);
	}

	/**
	 * Returns the reply, while sendToServiceMsg below returns nothing.
	 */
	public static FromServiceMsg sendSyncToServiceMsg(final ToServiceMsg msg)
			throws RemoteException {
		return SubServiceConnector.sendSyncToServiceMsg(msg);
	}

	public static void sendToServiceMsg(final ToServiceMsg msg)
			throws RemoteException {
		SubServiceConnector.sendToServiceMsg(msg);
	}
}
