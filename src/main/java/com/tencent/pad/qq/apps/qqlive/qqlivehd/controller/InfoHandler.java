/*
 * Runs on the handler's thread for each timer tick. It shows the current episode title and the
 * clock, and every fifth tick it checks the network and battery and recolors their labels. It
 * shares refreshCount and the static isDisconnected flag with ControllerInfo.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;
import com.tencent.pad.qq.apps.qqlive.utils.AppUtils;
import com.tencent.pad.qq.apps.qqlive.utils.NetUtils;
import com.tencent.pad.qq.component.PadQQToast;

/**
 * 刷新信息的消息处理
 */
class InfoHandler extends Handler {
	private final ControllerInfo info;
	InfoHandler(ControllerInfo info) {
		super();
		this.info = info;
	}

	@Override
	public void handleMessage(Message msg) {
		info.titleView.setText(Config.historyItem.episodeTitle);
		info.timeView.setText("时间：" + AppUtils.getCurrentTime());

		// 每刷新5次检查一次网络和电量
		info.refreshCount++;
		if (info.refreshCount == 5) {
			String networkState = NetUtils.checkNetwork(info.activity);
			// An empty state string means the network is fine; any other string is the message to
			// show.
			if (TextUtils.isEmpty(networkState)) {
				info.networkView.setText("网络：正常");
				info.networkView.setTextColor(0xFFC4C4C4);
			} else {
				// The toast appears only on the first failed check, because the flag is set just
				// below and nothing in this handler clears it.
				if (!ControllerInfo.isDisconnected ) {
					PadQQToast.makeText(info.activity, networkState, 500).create().show();
				}
				info.networkView.setText("网络：" + networkState);
				info.networkView.setTextColor(0xFFFF0000);
				ControllerInfo.isDisconnected = true;
			}
			
			// Three bands: above 15 percent uses the normal color, above 6 up to 15 the warning
			// color, and 6 or below red.
			if ( Config.BatteryPercent  > 15) {
				info.batteryView.setTextColor(0xFFC4C4C4);
			} else if (Config.BatteryPercent <= 15 && Config.BatteryPercent  > 6 ) {
				info.batteryView.setTextColor(0xFFFF6600);
			} else if (Config.BatteryPercent <= 6) {
				info.batteryView.setTextColor(0xFFFF0000);
			}
			info.batteryView.setText("电量：" +  Config.BatteryPercent  + "%");
			info.refreshCount = 0;
		}
	}
}
