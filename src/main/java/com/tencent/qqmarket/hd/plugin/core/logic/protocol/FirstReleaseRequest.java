/*
 * Requests the random first-release software list and sends it to the UI under
 * MSG_randomFirstRelease. The request carries no caller parameters.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol;

import acs.JceRequestType;
import acs.ReqCommon;
import acs.ResRandomFirstRelease;

import android.os.Handler;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.base.NetDataBaseRequest;

import java.util.ArrayList;

/**
 * 首发协议
 *
 */
public class FirstReleaseRequest extends NetDataBaseRequest {

	public FirstReleaseRequest(Handler uiHandler, Object... args) {
		super(uiHandler, args);
	}

	@Override
	protected Message buildMessage(JceStruct response) {
		// The response is cast to ResRandomFirstRelease, so any other response type throws
		// ClassCastException.
		ArrayList list = ((ResRandomFirstRelease) response).getSoftList();

		Message msg = Message.obtain();
		msg.what = MSG_Constant.MSG_randomFirstRelease; // 首发返回
		msg.obj = list;
		return msg;
	}

	@Override
	protected JceStruct buildRequest(Object... args) { 
		// Any constructor arguments are ignored; an empty ReqCommon is sent.
		return new ReqCommon();
	}
	 
	@Override
	public String getFuncName() { 
		return JceRequestType.randomFirstRelease.toString();
	}


}
