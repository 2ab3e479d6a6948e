/*
 * Loads the required-software list in one request. load sends it unless one is pending or hasMore
 * is false, and the reply replaces the list and notifies listeners.
 */
package com.tencent.pad.qq.apps.qqmarket.datasource;

import android.os.Message;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ProtocolCtrl;

import java.util.ArrayList;
import java.util.List;

public class RecommendationRequiredDataSource extends ListDataSourceBase {

	private ArrayList items = new ArrayList(30);
	/**
	 * Cleared by any message, errors included, so a failed request lets the next load retry.
	 */
	private volatile boolean requesting = false;
	
	@Override
	@SuppressWarnings("rawtypes")
	public List getList() {
		return items;
	}

	@Override
	public Object getData() {
		return super.getData();
	}
	
	@Override
	protected void handleMessage(Message msg) {
		requesting = false;
		switch (msg.what) {
		case MSG_Constant.MSG_requiredSoftwares:
			{
				data = msg.obj;
				// The list is replaced, not added to; a null reply leaves items as an empty list.
				items = msg.obj != null ? (ArrayList)msg.obj : new ArrayList(30);
				// hasMore is cleared only for a non-empty reply; an empty one keeps it true, so
				// the next load asks again.
				if (items != null && items.size() > 0) {
					setHasMore(false);
				}
				notifyDataChanged();
			}
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}

	protected void onReset() {
		items.clear();
	}
	
	@Override
	public void clear() {
		super.clear();
		items.clear();
	}
	
	@Override
	public int load() {
		// With hasMore false and nothing pending, load only re-notifies, so listeners redraw the
		// current items.
		boolean requesting = this.requesting;
		if (hasMore() && !requesting) {
			this.requesting = true;
			requestId = ProtocolCtrl.sendRequiredSoftwares(getHandler());
		}
		else if (!requesting) {
			notifyDataChanged();
		}
		return 1;
	}
}
