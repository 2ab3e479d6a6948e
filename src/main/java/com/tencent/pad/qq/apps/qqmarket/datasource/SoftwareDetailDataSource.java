/*
 * Fetches one software's detail. sendRequest passes the ids to ProtocolCtrl with a main-looper
 * SoftwareDetailHandler, which stores the reply in detail and calls the listener. release cancels
 * the request, drops the detail and detaches the listener, so a late reply no longer reaches it.
 */
package com.tencent.pad.qq.apps.qqmarket.datasource;

import acs.ResGetSoftDetail;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ProtocolCtrl;

import java.util.ArrayList;
import java.util.List;

public class SoftwareDetailDataSource {
	
	public interface SoftwareDetailReceiverListener {
		public void onDetailLoaded();
		
		public void onLoadFailed(int errorCode, String serverError, Object userData);
		public void onLoadStarted();
		public void onLoadFinished();

		public void onError(int errorCode, String serverError, Object userData);

		public void onDataError(int errorCode, String serverError, Object userData);
	}
	
	/** Sofeware ID */
	private int softwareId;
	/** 分类ID */
	private int categoryId;
	/** 数据来源ID */
	private int sourceId;
	/** 请求request id, 用于在软件详情时去取消请求*/
	int requestId = -1;
	
	/**
	 * Field initializers, including handler, run before this body even though they are declared
	 * below it, so the handler exists when sendRequest runs.
	 */
	public SoftwareDetailDataSource(SoftwareDetailReceiverListener listener, int softwareId, int categortId, int sourceId) {
		this.softwareId = softwareId;
		this.categoryId = categortId;
		this.sourceId = sourceId;
		this.listener = listener;
	}
	
	
	public void sendRequest() {
		requestId = ProtocolCtrl.sendSoftwareDetail(handler, softwareId, categoryId, sourceId);
	}
	
	public void release() {
		ProtocolCtrl.cancelRequestTask(requestId);
		detail = null;
		pending.clear();
		listener = null;
	}
	
	/**
	 * Package-visible so SoftwareDetailHandler can write it; it stays null until a reply arrives.
	 */
	ResGetSoftDetail detail;
	
	private List pending = new ArrayList();
	
	private Handler handler = new SoftwareDetailHandler(this, Looper.getMainLooper());
	
	SoftwareDetailReceiverListener listener;

	public ResGetSoftDetail getDetail() {
		return detail;
	}

}
