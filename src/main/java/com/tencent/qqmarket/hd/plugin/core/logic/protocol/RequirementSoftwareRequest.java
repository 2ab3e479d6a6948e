/*
 * Fetches the required-software list and sends it to the UI under MSG_requiredSoftwares. Responses
 * are cached through CacheCtrl, keyed by URL.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol;

import acs.JceRequestType;
import acs.ResRequiredSoftwares;

import android.os.Handler;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.CacheCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.base.NetDataBaseRequest;

/**
 * 需求软件库
 *
 */
public class RequirementSoftwareRequest extends NetDataBaseRequest{
	
	public RequirementSoftwareRequest(Handler uiHandler, Object... args) {
		super(uiHandler, args);
	}
	
	@Override
	protected Message buildMessage(JceStruct response) {
		ResRequiredSoftwares ress = (ResRequiredSoftwares)response;
		
		Message msg = Message.obtain();
		msg.what = MSG_Constant.MSG_requiredSoftwares; // 需求软件返回
		msg.obj = ress.softwares;
		return msg;
	}

	@Override
	public JceStruct getCacheData(String url, boolean noCache) {
		// Cached data is decoded as ResRequiredSoftwares; the noCache flag is passed through to
		// CacheCtrl.
		return CacheCtrl.cacheGetListPack(url, ResRequiredSoftwares.class, noCache);
	}
	
	@Override
	protected JceStruct buildRequest(Object... args) {
		// Returns null, so this request carries no request body, and any constructor arguments are
		// ignored.
		return null;
	}

	@Override
	public String getFuncName() {
		return JceRequestType.requiredSoftwares.toString();
	}
	
	@Override
	public void setCacheData(String url, JceStruct resp) {
		// Writes the response under the same URL key that getCacheData reads.
		CacheCtrl.cacheListPack(url, resp);
	}

}
