/*
 * Builds the update check for a single app: the request type is always 1. The UI Handler gets only
 * the soft-item map under the same message code.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol;

import acs.ReqCheckUpdate;
import acs.ResCheckUpdate;

import android.os.Handler;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;

import java.util.ArrayList;

/**
 * 应用更新专用协议
 * 应用更新检测的请求类型修改为1时（单个软件）增加此协议
 *
 */
public class CheckUpdateSingleRequest extends CheckUpdateRequest{
	public CheckUpdateSingleRequest (Handler uiHandler, Object...args) {
		super(uiHandler,args);
	}

	@Override
	protected Message buildMessage(JceStruct response) {
		Message msg = Message.obtain();
		msg.what = MSG_Constant.MSG_checkUpdate; // 更新检测返回
		// Unlike the parent, the message carries only mapSoftItems, so receivers of
		// MSG_checkUpdate get a map here and not the response.
		msg.obj = ((ResCheckUpdate)response).mapSoftItems; 
		return msg;
	}
	
	@Override
	protected JceStruct buildRequest(Object... args) {
		ReqCheckUpdate request = new ReqCheckUpdate(); 
		request.setAppList((ArrayList)args[0]);
		// Any args[1] is ignored; only args[0], the ArrayList of apps, is read.
		request.setRequestType((byte) 1); // 单个软件
		return request;
	}  

}
