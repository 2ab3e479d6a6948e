/*
 * Handles replies to register requests from both push paths. Send errors and timeouts are turned
 * into failed FromServiceMsg objects and passed through onRecvResp, so every outcome reaches the
 * handler's onRegisterResp with success false. Replies are decoded when possible and routed by
 * service command to cmdPushHandler or notifyPushManager.
 */
package com.tencent.qphone.base.push;

import com.qq.jce.wup.UniPacket;
import com.tencent.qphone.base.kernel.ActionListener;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

final class RegisterRespListener extends ActionListener {
	public void onSendMsgError(ToServiceMsg reqMsg, int errorCode,
			String errorMsg) {
		FromServiceMsg rspMsg = new FromServiceMsg(reqMsg.uin, reqMsg
				.serviceCmd);
		rspMsg.setAppId(reqMsg.getAppId());
		// Send failures are marked with code 1009 plus the transport's error code; timeouts below
		// use 1002.
		rspMsg.setBusinessFail(1009, errorCode, errorMsg);
		rspMsg.setRequestSsoSeq(reqMsg.getRequestSsoSeq());
		onRecvResp(reqMsg, rspMsg);
	}

	@Override
	public void onWaiteRespTimeout(ToServiceMsg reqMsg) {
		FromServiceMsg rspMsg = new FromServiceMsg(reqMsg.uin, reqMsg
				.serviceCmd);
		rspMsg.setAppId(reqMsg.getAppId());
		rspMsg.setBusinessFail(1002, 1002, "等待注册回包超时");
		rspMsg.setRequestSsoSeq(reqMsg.getRequestSsoSeq());
		onRecvResp(reqMsg, rspMsg);
	}

	@Override
	public void onRecvResp(ToServiceMsg reqMsg, FromServiceMsg rspMsg) {
		boolean resultOk = false;
		UniPacket unipacket = null;
		// A buffer of at least 5 bytes is decoded here. resultOk is true only when decoding
		// succeeds; otherwise the unipacket may be non-null but undecoded.
		if (rspMsg.isSuccess() && rspMsg.getWupBuffer() != null
				&& rspMsg.getWupBuffer().length >= 5) {
			unipacket = new UniPacket(true);
			try {
				unipacket.decode(rspMsg.getWupBuffer());
				resultOk = true;
			} catch (RuntimeException e) {
				QLog.w(RegisterPushCenter.logTag, 4, "decodeRegisterPushResp error", e);
			} catch (Exception e) {
				QLog.d(RegisterPushCenter.logTag, 4, "decodeRegisterPushResp error", e);
			}
		}

		if (rspMsg.getServiceCmd().equals(CmdPushHandler.registerCmd)) {
			RegisterPushCenter.cmdPushHandler.onRegisterResp(reqMsg, rspMsg, unipacket,
					resultOk);
		} else if (rspMsg.getServiceCmd()
				.equals(NotifyPushManager.registerCmd)) {
			RegisterPushCenter.notifyPushManager.onRegisterResp(reqMsg, rspMsg, unipacket,
					resultOk);
		} else {
			QLog.d(RegisterPushCenter.logTag, 4, "unknown register resp " + rspMsg);
		}
	}
}
