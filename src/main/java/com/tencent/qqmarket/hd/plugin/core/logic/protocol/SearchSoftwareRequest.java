/*
 * Searches software by keyword with paging. The UI gets the result list and the total match count
 * under MSG_getSearchResult.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol;

import acs.JceRequestType;
import acs.ReqWordSearch;
import acs.ResWordSearch;

import android.os.Handler;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.base.NetDataBaseRequest;

/**
 * 软件搜索
 *
 */
public class SearchSoftwareRequest extends NetDataBaseRequest {

	public SearchSoftwareRequest(Handler uiHandler, Object...args) {
		super(uiHandler, args);
	}

	@Override
	protected Message buildMessage(JceStruct response) {
		
		ResWordSearch ress = (ResWordSearch)response;
		
		Message msg = Message.obtain();
		msg.what = MSG_Constant.MSG_getSearchResult; // 搜索返回
		msg.obj = ress.softwares;
		// arg1 carries the total number of matches across all pages, not the size of this page.
		msg.arg1 = ress.total;//总数
		return msg;
	}
	
	@Override
	protected JceStruct buildRequest(Object... args) {
		ReqWordSearch request = new ReqWordSearch();
		// Argument order differs from the other paged requests: args[0] is the word, args[1] the
		// page size, args[2] the page number.
		request.setWord((String)args[0]);
		request.setPageSize((Integer)args[1]);
		request.setPageNo((Integer)args[2]);
		return request;
	}  

	@Override
	protected String getFuncName() {
		return JceRequestType.wordSearch.toString();
	}
}
