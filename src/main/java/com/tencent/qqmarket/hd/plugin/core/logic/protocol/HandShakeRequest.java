/*
 * Sends a handshake carrying the device IMEI and SDK version. From the response it stores the GUID
 * in DataManager. It then reports any client update to the UI under MSG_HandShake.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol;

import acs.JceRequestType;
import acs.ReqHandshake;
import acs.ResHandshake;

import android.os.Handler;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqmarket.hd.plugin.core.constant.DeviceInfo;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.DataManager;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.base.NetDataBaseRequest;

/**
 * 握手协议
 * 
 */
public class HandShakeRequest extends NetDataBaseRequest {

	public HandShakeRequest(Handler uiHandler, Object... args) {
		super(uiHandler, args);
	}

	@Override
	protected Message buildMessage(JceStruct response) {
		// 把GUID存储到数据仓库
		ResHandshake handshake = (ResHandshake) response;
		// The GUID is stored as a side effect of building the message, whether or not an update is
		// offered.
		DataManager.getInstance().getInstanceData().setGuid(handshake.getNGUID());

		String url = "", updateMsg = "", version = "";
		byte type = -1;
		// When sClientUrl is null, arg1 stays -1 and all three strings stay empty, which tells the
		// receiver no update is offered.
		if (handshake.sClientUrl != null) { // 更新URL不为空时,本次握手有更新的版本
			type = handshake.getNClientUpdate();
			version = handshake.getSNewClientVersion();
			updateMsg = handshake.getSClientUpdateNotice();
			url = handshake.getSClientUrl();
		}

		Message msg = Message.obtain();
		msg.what = MSG_Constant.MSG_HandShake; // 握手返回
		msg.arg1 = type;
		// Array order is version, update notice, download URL, and receivers read it by position.
		msg.obj = new String[] { version, updateMsg, url };
		return msg;
	}

	@Override
	protected JceStruct buildRequest(Object... args) {
		ReqHandshake req = new ReqHandshake();
		req.setImei(DeviceInfo.getIMEI());
		req.setRom(DeviceInfo.getSDKVersion());

		return req;
	}

	@Override
	public String getFuncName() {
		return JceRequestType.handshake.toString();
	}

}
