/*
 * Builds the request for an update check from a caller-supplied app list and request type. It
 * returns the whole decoded response under MSG_checkUpdate.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol;

import acs.JceRequestType;
import acs.ReqCheckUpdate;

import android.os.Handler;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.base.NetDataBaseRequest;

import java.util.ArrayList;

/**
 * 应用更新检测协议
 *
 */
public class CheckUpdateRequest extends NetDataBaseRequest{
	
	public CheckUpdateRequest(Handler uiHandler, Object...args) {
		super(uiHandler, args);
	}

	@Override
	protected Message buildMessage(JceStruct response) {
		
		Message msg = Message.obtain();
		msg.what = MSG_Constant.MSG_checkUpdate; // 更新检测返回
		msg.obj = response; 
		return msg;
	}

	@Override
	protected JceStruct buildRequest(Object... args) {
		ReqCheckUpdate request = new ReqCheckUpdate(); 
		// Arguments are positional: args[0] must be an ArrayList and args[1] a boxed Byte, or the
		// casts throw ClassCastException.
		request.setAppList((ArrayList)args[0]);
		request.setRequestType((Byte)args[1]);
		return request;
	}

	@Override
	protected String getFuncName() {
		return JceRequestType.checkUpdate.toString();
	}
	
	@Override
	protected byte getMask() {
		return 3;
	}

}
