/*
 * Sync-service subclass that answers sync requests with an empty reply echoing the request's app
 * id, request id, uin and command. handleRequest wraps each outgoing message in a MessageSendTask.
 * onCreateService sets the app id, executor and app proxy, so it has to run before handleRequest,
 * which uses the proxy. onDestroy notifies the app of the state change and stops the executor.
 */
package com.tencent.msfqq2011.im;

import android.os.Looper;

import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.padqq.app.constants.AppConstants;
import com.tencent.padqq.app.constants.AppSetting;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.sync.SyncService;
import com.tencent.qphone.base.util.QLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MobileQQService extends SyncService implements AppConstants {
	public static final String TAG = "QQHD3 Service";

	private ExecutorService executor;

	QQAppProxy app;

	@Override
	public String getSubServiceName() {
		return TAG;
	}

	@Override
	public int getVersion() {
		return 1;
	}

	@Override
	public FromServiceMsg onSyncRespMsg(ToServiceMsg toserviceMsg) {
		return new FromServiceMsg(toserviceMsg.getAppId(),
				toserviceMsg.getRequestId(), toserviceMsg.getUin(),
				toserviceMsg.getServiceCmd());
	}

	/**
	 * 分发发送消息的逻辑
	 */
	@Override
	public void handleRequest(ToServiceMsg msg, SendHandler sendHandler) {
		// On the main looper thread the task goes to app.executeTask so sending does not run on
		// the UI thread; any other caller runs it synchronously.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			app.executeTask(new MessageSendTask(this, msg, sendHandler));
		} else {
			new MessageSendTask(this, msg, sendHandler).run();
		}
	}

	@Override
	public void onCreateService() {
		super.onCreateService();
		QLog.i(TAG, "MobileQQService has created.");
		setAppID(AppSetting.APP_ID);
		executor = Executors.newSingleThreadExecutor();
		app = (QQAppProxy) MultiProcessApp.app;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		app.notifyStateChanged();
		// shutdownNow also interrupts a task that is still running on the executor.
		executor.shutdownNow();
		QLog.i(TAG, "MobileQQService has destroyed.");
	}
}
