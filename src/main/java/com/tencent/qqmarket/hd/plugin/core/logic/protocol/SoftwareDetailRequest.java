/*
 * Fetches the detail of one software item. buildRequest packs three integer params into a
 * ReqGetSoftDetail, and buildMessage wraps the returned ResGetSoftDetail as an MSG_getSoftDetail
 * message for the base class to send to its handlers. Responses are stored in and read from
 * CacheCtrl's list-pack cache, under the key the base class builds from the function name and
 * params.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol;

import acs.JceRequestType;
import acs.ReqGetSoftDetail;
import acs.ResGetSoftDetail;

import android.os.Handler;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.CacheCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.base.NetDataBaseRequest;

public class SoftwareDetailRequest extends NetDataBaseRequest {

	public SoftwareDetailRequest(Handler handler, Object... params) {
		super(handler, params);
	}

	@Override
	protected Message buildMessage(JceStruct response) {
		ResGetSoftDetail res = (ResGetSoftDetail) response;
		Message msg = Message.obtain();
		msg.what = MSG_Constant.MSG_getSoftDetail;
		msg.obj = res;
		return msg;
	}

	@Override
	protected String getFuncName() {
		return JceRequestType.getSoftDetail.toString();
	}

	@Override
	protected JceStruct buildRequest(Object... params) {
		ReqGetSoftDetail rSoftDetail = new ReqGetSoftDetail();

		// params must hold at least three Integers, in the order soft id, product id, file id.
		// Fewer throws ArrayIndexOutOfBoundsException, a non-Integer throws ClassCastException,
		// and a null element throws NullPointerException on unboxing.
		rSoftDetail.setSoftId(((Integer) params[0]).intValue());
		rSoftDetail.setProductId(((Integer) params[1]).intValue());
		rSoftDetail.setFileId(((Integer) params[2]).intValue());
		return rSoftDetail;
	}

	@Override
	public void setCacheData(String key, JceStruct data) {
		CacheCtrl.cacheListPack(key, data);
	}

	@Override
	public JceStruct getCacheData(String key, boolean errorCase) {
		// errorCase is false for the lookup before sending and true for the fallback after a
		// network error.
		return CacheCtrl.cacheGetListPack(key, ResGetSoftDetail.class,
				errorCase);
	}
}
