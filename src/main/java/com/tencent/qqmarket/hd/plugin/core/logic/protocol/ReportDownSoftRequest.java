/*
 * Reports downloaded software to the server together with the list page it came from. It produces
 * no UI message and tells StatManager the report finished.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol;

import acs.JceRequestType;
import acs.ReqReportDownSoft;

import android.os.Handler;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.StatManager;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.base.NetDataBaseRequest;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

import java.util.ArrayList;

/**
 * 上报下载数据协议
 * 
 *
 */
public class ReportDownSoftRequest extends NetDataBaseRequest{

	public ReportDownSoftRequest(Handler uiHandler, Object...args) {
		super(uiHandler, args);
	}
	
	@Override
	protected Message buildMessage(JceStruct response) {
		// Passes this request's taskId to StatManager and returns null, so nothing is sent to the
		// UI handler.
		StatManager.getInstance().onHandlerDone(null, taskId);
		return null;
	}
	
	@Override
	protected JceStruct buildRequest(Object... args) {
		ReqReportDownSoft request = new ReqReportDownSoft();
		request.setListDownSoftItems((ArrayList)args[0]);
		// args[1] must be a PageNo; its enum ordinal is what goes on the wire, so reordering
		// PageNo constants changes the reported values.
		request.setAppListPageNO(((PageNo)args[1]).ordinal());
		request.setAppListPageNOPath((String)args[2]);
		return request;
	}  
	@Override
	protected String getFuncName() {
		return JceRequestType.reportDownSoft.toString();
	}

}
