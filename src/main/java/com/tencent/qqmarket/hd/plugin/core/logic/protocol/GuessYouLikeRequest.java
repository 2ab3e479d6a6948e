/*
 * Builds a "guess you like" request from the installed apps, a request type and paging settings.
 * The software list from the response goes to the UI under MSG_guessIt.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol;

import acs.JceRequestType;
import acs.PagerParam;
import acs.ReqGuessIt;
import acs.ResGuessIt;

import android.os.Handler;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.base.NetDataBaseRequest;

import java.util.ArrayList;

/**
 * 猜你喜欢
 * 
 *
 */
public class GuessYouLikeRequest extends NetDataBaseRequest {

	public GuessYouLikeRequest(Handler uiHandler, Object... args) {
		super(uiHandler, args);

	}

	@Override
	protected Message buildMessage(JceStruct response) {
		ResGuessIt res = (ResGuessIt) response;
		Message msg = Message.obtain();
		msg.what = MSG_Constant.MSG_guessIt; // 猜你喜欢返回
		msg.obj = res.softwares;
		return msg; 
	}

	@Override
	protected JceStruct buildRequest(Object... args) { 
		ReqGuessIt req = new ReqGuessIt();
		// Positional arguments: args[0] an ArrayList of installed apps, args[1] a boxed Byte,
		// args[2] a PagerParam; a wrong type fails its cast.
		req.setInstallApps((ArrayList)args[0]);
		req.setRequestType((Byte)args[1]);
		req.setPagerParam((PagerParam)args[2]);
		return req;
	}

	@Override
	protected String getFuncName() {
		return JceRequestType.guessIt.toString();
	}

}
