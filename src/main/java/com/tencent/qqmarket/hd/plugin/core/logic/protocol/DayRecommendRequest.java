/*
 * Requests one page of daily recommendations and hands the software list to the UI under
 * MSG_getDayRecommend. Responses are read and written through CacheCtrl, keyed by URL.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol;

import acs.JceRequestType;
import acs.ReqCommon;
import acs.ResGetDayRecommend;

import android.os.Handler;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.CacheCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.base.NetDataBaseRequest;

import java.util.ArrayList;

/**
 * 每日推荐协议
 *
 */
public class DayRecommendRequest extends NetDataBaseRequest{

	public DayRecommendRequest(Handler uiHandler, Object... args) {
		super(uiHandler, args);
	}

	@Override
	protected Message buildMessage(JceStruct response) {
		ResGetDayRecommend res = (ResGetDayRecommend)response;

		ArrayList list = res.getSoftList();
		
		Message msg = Message.obtain();
		msg.what = MSG_Constant.MSG_getDayRecommend; // 每日推荐返回
		msg.obj = list;
		
		return msg;
	}

	@Override
	public JceStruct getCacheData(String url, boolean noCache) {
		// The noCache flag and the URL are passed straight to CacheCtrl, which decodes cached data
		// as ResGetDayRecommend.
		return CacheCtrl.cacheGetListPack(url, ResGetDayRecommend.class, noCache);
	}
	
	@Override
	protected JceStruct buildRequest(Object... args) {
		ReqCommon request = new ReqCommon();
		// args[0] must be a boxed Integer page number; the page size is fixed at 30 entries.
		request.setPageNo((Integer)args[0]);
		request.setPageSize(30);
		return request;
	}

	@Override
	public String getFuncName() {
		return JceRequestType.getDayRecommend.toString();
	}

	@Override
	public void setCacheData(String url, JceStruct resp) {
		// Stores the response under the same URL that getCacheData reads from.
		CacheCtrl.cacheListPack(url, resp);
	}

}
