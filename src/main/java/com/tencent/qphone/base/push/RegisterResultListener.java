/*
 * Handles query replies for both push paths. A successful reply is decoded and passed to that
 * handler's onQueryResp. A failed reply, or any Throwable from decoding or from onQueryResp,
 * resets that handler's query interval to its stored queryIntervalSec and reschedules the alarm,
 * so polling goes on at the last known rate.
 */
package com.tencent.qphone.base.push;

import android.os.RemoteException;

import com.qq.jce.wup.UniPacket;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;
import com.tencent.qphone.base.util.QLog;

final class RegisterResultListener extends BaseActionListener {
	@Override
	public void onActionResult(FromServiceMsg rspMsg) throws RemoteException {
		if (rspMsg.isSuccess() && rspMsg.getWupBuffer() != null
				&& rspMsg.getWupBuffer().length > 5) {
			UniPacket unipacket = new UniPacket(true);
			
			try {
				// onQueryResp runs inside this try, so its exceptions also take the rescheduling
				// path below.
				unipacket.decode(rspMsg.getWupBuffer());
				if (rspMsg.serviceCmd.equals(CmdPushHandler.pushCmd)) {
					// 解析 cmd push 命令接口
					RegisterPushCenter.cmdPushHandler.onQueryResp(rspMsg, unipacket);
				} else if (rspMsg.serviceCmd.equals(
						NotifyPushManager.queryCmd)) {
					// 解析 notify 命令接口
					RegisterPushCenter.notifyPushManager.onQueryResp(rspMsg, unipacket);
				}
			} catch (Throwable throwable) {
				// 解析失败时按原查询间隔重新设置定时查询
				if (rspMsg.serviceCmd.equals(CmdPushHandler.pushCmd)) {
					RegisterPushCenter.cmdPushHandler.setQueryInterval(RegisterPushCenter.cmdPushHandler.queryIntervalSec * 1000);
				} else if (rspMsg.serviceCmd.equals(
						NotifyPushManager.queryCmd)) {
					RegisterPushCenter.notifyPushManager.setQueryInterval(RegisterPushCenter.notifyPushManager.queryIntervalSec * 1000);
				}
				// The alarm is rescheduled even when the command matches neither handler.
				RegisterPushCenter.scheduleAlarm();
				QLog.w(RegisterPushCenter.logTag, 4, "decodeRegisterPushResp error", throwable);
			}
		} else {
			// Rejected, empty or short replies (5 bytes or less) are treated the same as decode
			// failures.
			if (rspMsg.serviceCmd.equals(CmdPushHandler.pushCmd)) {
				RegisterPushCenter.cmdPushHandler.setQueryInterval(RegisterPushCenter.cmdPushHandler.queryIntervalSec * 1000);
			} else if (rspMsg.serviceCmd.equals(
					NotifyPushManager.queryCmd)) {
				RegisterPushCenter.notifyPushManager.setQueryInterval(RegisterPushCenter.notifyPushManager.queryIntervalSec * 1000);
			}
			RegisterPushCenter.scheduleAlarm();
			QLog.d(RegisterPushCenter.logTag, 4, "recv error FromServiceMsg " + rspMsg);
		}
	}
}
