/*
 * Receives every location SDK callback and applies it to the controller's shared fields. Each
 * callback first zeroes lastRequestTime so the next request is not throttled, and state 1 then
 * issues a current-position query. Every response or error callback stops the SDK. Success or
 * failure is posted to the controller's handler once, and then the handler is cleared.
 */
package com.tencent.padqq.module.lbs;

import android.os.Message;

import com.tencent.lbsapi.QLBSNotification;
import com.tencent.lbsapi.model.QLBSPoiInfoBatch;
import com.tencent.lbsapi.model.QLBSPosition;
import com.tencent.padqq.utils.QQLog;

/**
 * 定位SDK的回调，将结果转发给LBSController
 */
class LBSNotificationListener implements QLBSNotification {
	final LBSController controller;
	
	LBSNotificationListener(LBSController controller) {
		this.controller = controller;
	}

	/**
	 * 1. onLocationNotification——定位流程状态通知
	 */
	@Override
	public void onLocationNotification(int state) {
		QQLog.v("LBSController", "onLocationNotification");
		controller.lastRequestTime = 0;
		if(state == 1) {
			controller.locating = true;
			// Setting the time again after the reset throttles further requestLocation calls while
			// the query runs.
			controller.lastRequestTime = System.currentTimeMillis();
			controller.service.requestGetCurrentPosition(controller.LBS_REQUEST_GET_CURRENT_POSITION, controller.selfUin, 0);
		}else if(state == 0) {
			// State 0 is reported as LBS_HANDLER_LOCATED_ERROR; other states are only logged.
			if (controller.callbackHandler != null) {
				controller.callbackHandler.sendEmptyMessage(LBSController.LBS_HANDLER_LOCATED_ERROR);
				controller.callbackHandler = null;
			}
		}
	}

	/**
	 * 2. onResponseGetCurPosition——获取当前地点的回调
	 */
	@Override
	public void onResponseGetCurPosition(int seq, QLBSPosition position) {
		QQLog.v("LBSController", "onResponseGetCurPosition");
		controller.lastRequestTime = 0;
		// A null position sends no message, so the handler stays registered.
		if (position != null) {
			controller.lastPosition = new LBSPosition(position.getGps());
			// City, district, town and road are joined with no separator; string concatenation
			// turns a null part into the text "null".
			controller.lastPosition.address = position.getCity() + position.getDistrict() + position.getTown()
					+ position.getRoad();
			if (controller.callbackHandler != null) {
				Message m = controller.callbackHandler.obtainMessage(LBSController.LBS_HANDLER_LOCATED_SUCCESS);
				m.obj = controller.lastPosition;
				controller.callbackHandler.sendMessage(m);
				controller.callbackHandler = null;
			}
		}
		controller.service.stopLocation();
	}

	/**
	 * 3. onResponseError——错误回调
	 */
	@Override
	public void onResponseError(int seq, int errorCode,
			String errorString) {
		QQLog.v("LBSController", "onResponseError");
		controller.lastRequestTime = 0;
		controller.service.stopLocation();
		if (controller.callbackHandler != null) {
			controller.callbackHandler.sendMessage(controller.callbackHandler.obtainMessage(LBSController.LBS_HANDLER_LOCATED_ERROR));
			controller.callbackHandler = null;
		}
	}

	/**
	 * 4. onResponseGetNearPoiList——获取附近地点回调
	 */
	@Override
	public void onResponseGetNearPoiList(int seq, QLBSPoiInfoBatch reply) {
		QQLog.v("LBSController", "onResponseGetNearPoiList");
		controller.lastRequestTime = 0;
		controller.service.stopLocation();
	}

	/**
	 * 5. onResponseSearchNearPoiList——关键字搜索附近地点回调 
	 */
	@Override
	public void onResponseSearchNearPoiList(int seq, QLBSPoiInfoBatch reply) {
		QQLog.v("LBSController", "onResponseSearchNearPoiList");
		controller.lastRequestTime = 0;
		controller.service.stopLocation();
	}

}
