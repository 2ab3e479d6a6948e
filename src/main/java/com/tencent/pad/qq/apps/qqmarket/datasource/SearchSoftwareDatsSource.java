/*
 * Pages search results for one keyword. setKeyword resets paging and results, then each load asks
 * for the next page of 30 and appends the reply.
 */
package com.tencent.pad.qq.apps.qqmarket.datasource;

import android.os.Message;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ProtocolCtrl;

import java.util.ArrayList;
import java.util.List;

public class SearchSoftwareDatsSource extends ListDataSourceBase {

	private String keyword;
	
	@SuppressWarnings("rawtypes")
	private List results = new ArrayList();
	
	@SuppressWarnings("unchecked")
	@Override
	protected void handleMessage(Message msg) {
		// Here getData returns the whole last Message, not its payload.
		data = msg;
		switch (msg.what) {
		case MSG_Constant.MSG_getSearchResult:
			ArrayList softwares = (ArrayList) msg.obj;
			// An empty or null page ends paging; a non-empty one raises loadedCount, which numbers
			// the next request.
			if (msg.obj == null || softwares.size() == 0) {
				setHasMore(false);
			}
			else {
				loadedCount ++;
				results.addAll(softwares);
			}
			notifyDataChanged();
			break;
			
		default:
			super.handleMessage(msg);
			break;
		}
	}
	
	protected void onReset() {
		keyword = "";
		results.clear();
	}
	
	public void setKeyword(String keyword) {
		reset();
		this.keyword = keyword;
	}
	
	public String getKeyword() {
		return keyword;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public List getList() {
		return results;
	}

	@Override
	public int load() {
		int pageNo = getLoadedCount();
		// A null or empty keyword sends nothing and only re-notifies listeners.
		if (hasMore() && keyword != null &&keyword.length() != 0) {
			requestId = ProtocolCtrl.sendSearchSoftwareRequest(getHandler(), keyword, 30, ++pageNo);
		}
		else {
			notifyDataChanged();
		}
		return pageNo;
	}

}
