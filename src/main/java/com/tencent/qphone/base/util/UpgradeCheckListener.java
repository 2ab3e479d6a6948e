/*
 * Parses a config-service reply carrying upgrade information and relays the message to a wrapped
 * listener. onActionResult relabels the message, decodes its WUP buffer when the call succeeded,
 * copies result codes into extraData and, for an upgrade command, attaches a list of
 * AppUpdateInfo; the message is forwarded whether or not decoding happened.
 */
package com.tencent.qphone.base.util;

import KQQConfig.UpgradeInfo;
import KQQConfig.UpgradeResponse;

import android.os.RemoteException;

import com.qq.jce.wup.UniPacket;
import com.tencent.qphone.base.remote.AppUpdateInfo;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;

import java.util.ArrayList;
import java.util.Iterator;

class UpgradeCheckListener extends BaseActionListener {
	IBaseActionListener listener;

	public UpgradeCheckListener(IBaseActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActionResult(FromServiceMsg fromServiceMsg)
			throws RemoteException {

		// Set first because addAttribute below uses getServiceCmd() as its key, so the list lands
		// under ConfigService.ClientReq.
		fromServiceMsg.setServiceCmd("ConfigService.ClientReq");

		if (fromServiceMsg.isSuccess()) {
			byte[] data = fromServiceMsg.getWupBuffer();
			int result = 0;
			UniPacket resPacket = new UniPacket(true);
			resPacket.setEncodeName("UTF-8");
			resPacket.decode(data);

			QLog.d("BaseServiceHelper", "receive AppCheckUpdateCallbacker fromServiceMsg version is " + resPacket.getPackageVersion());
			
			if ("ClientRes".equals(resPacket.getFuncName())) {
				// The 0 passed to getByClass is the fallback value; only an iCmdType of 1 leads on
				// to the upgrade list.
				result = (resPacket.getByClass("iResult",
						Integer.valueOf(0))).intValue();
				fromServiceMsg.extraData.putInt("iResult", result);

				int iCmdType = (resPacket.getByClass("iCmdType",
						Integer.valueOf(0))).intValue();
				fromServiceMsg.extraData.putInt("iCmdType", iCmdType);
				if (iCmdType == 1) {
					UpgradeResponse upres = resPacket
							.getByClass("SDKUpgradeRes",
									new UpgradeResponse());
					if (upres != null) {
						fromServiceMsg.extraData.putInt("iType", upres.type);
						ArrayList<UpgradeInfo> lsUpgradeInfo = upres.getUpgradeInfoList();
						ArrayList<AppUpdateInfo> lsAppUpdateInfo = new ArrayList<AppUpdateInfo>();
						Iterator<UpgradeInfo> iter = lsUpgradeInfo.iterator();
						while (iter.hasNext()) {
							UpgradeInfo upgradeInfo = iter.next();
							// Each entry becomes an AppUpdateInfo carrying the packet-wide
							// iResult, the entry's appId, title, description and url, with -1 in
							// the two remaining numeric fields.
							lsAppUpdateInfo.add(new AppUpdateInfo(result,
									upgradeInfo.appId, -1, -1, upgradeInfo.title,
									upgradeInfo.description, upgradeInfo.url));
						}
						fromServiceMsg.addAttribute(
								fromServiceMsg.getServiceCmd(),
								lsAppUpdateInfo);
					}
				}
			}
		}
		// Reached for failed replies too, which then carry nothing added here; a RemoteException
		// from the listener is logged rather than thrown.
		if (listener != null) {
			try {
				listener.onRecvFromMsg(fromServiceMsg);
			} catch (RemoteException e) {
				QLog.w("BaseServiceHelper", "callback msg error", e);
			}
		}
	}
}
