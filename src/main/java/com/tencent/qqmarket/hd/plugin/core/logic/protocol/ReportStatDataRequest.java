/*
 * Uploads a map of statistics to the server. No UI message is produced; StatManager is told the
 * upload finished.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol;

import acs.JceRequestType;
import acs.ReqReportStatData;

import android.os.Handler;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.StatManager;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.base.NetDataBaseRequest;

import java.util.Map;

/**
 * 上报统计数据协议
 *
 */	
public class ReportStatDataRequest extends NetDataBaseRequest {

	public ReportStatDataRequest(Handler uiHandler, Object...args) {
		super(uiHandler, args);
	}
	 
	@Override
	protected Message buildMessage(JceStruct response) {
		// Gives StatManager this request's taskId and returns null, so nothing reaches the UI
		// handler.
		StatManager.getInstance().onHandlerEvent(null, taskId);
		return null;
	}

	@Override
	protected JceStruct buildRequest(Object... args) {
		ReqReportStatData request = new ReqReportStatData();
		// args[0] must be a Map; it is passed to the request unchanged.
		request.setStatListMap((Map)args[0]);
		return request;
	}
	@Override
	protected String getFuncName() {
		return JceRequestType.reportStatData.toString();
	}

}
