/*
 * Turns global UI messages into AppGlobalProcessor actions by switching on msg.what. A
 * forced-offline message logs out the current uin and then prompts. An upgrade message stores the
 * upgrade config when the result is OK, then forwards a copy as message 2093 to the current
 * account. Message 2089 clears the saved auto-login flag before the gray-fail prompt, and 2090
 * shows the no-login prompt.
 */
package com.tencent.padqq.app.global;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

import com.tencent.msfqq2011.im.MsfQQ;
import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.qphone.base.remote.FromServiceMsg;

class AppGlobalHandler extends HandlerMsgDispatcher {

	/**
	 * The processor that created this handler, which passes itself in.
	 */
	final AppGlobalProcessor processor;

	AppGlobalHandler(AppGlobalProcessor tprocessor, short dispatcherType) {
		super(dispatcherType);
		processor = tprocessor;
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case AppCmdConstants.UI_FORCE_OFFLINE:
			QQAppProxy.QQCore.logout(null, QQ3.getInstance().getCurrentUin(), 0, 0);
			processor.promptForceLogout();
			break;
		case AppCmdConstants.UI_UPGRADE:
			Bundle logoutBnd = msg.getData();
			// Despite its name, this bundle holds the upgrade reply; only an OK result_code has
			// its from_service_resp saved.
			if (FromServiceMsg.CODE_OK == logoutBnd.getInt("result_code")) {
				Parcelable upgradeInfo = logoutBnd.getParcelable("from_service_resp");
				processor.saveUpgradeConfig(upgradeInfo);
			}
			// Message.obtain(msg) builds a new message with the same fields, so the received one
			// is left unchanged; the copy is forwarded whatever the result code was.
			Message tmpMsg = Message.obtain(msg);
			tmpMsg.what = 2093;
			GloabalUiMsgDispatcher.getInstance().sendAccountMsg(QQ3.getInstance().getCurrentUin(), tmpMsg);
			break;
		case 2089:
			String uin = QQ3.getInstance().getCurrentUin();
			// Holding MsfQQ.PARAM_LOCK keeps the read, change and save together against other code
			// that takes the same lock.
			synchronized (MsfQQ.PARAM_LOCK) {
				LoginParam loginParam = QQAppProxy.QQCore.getLoginParam2(uin);
				if (loginParam != null && loginParam.autoLogin) {
					loginParam.autoLogin = false;
					QQAppProxy.QQCore.saveLoginParam2(loginParam);
				}
			}
			
			processor.showGrayFailPrompt();
			break;

		case 2090:
			processor.showNoLoginPrompt();
			break;

		default:
			break;
		}
	}
}
