/*
 * Static send methods that each build one request object, passing the caller's Handler and
 * parameters to its constructor. Each hands that object to MainHttpEngine.sendRequest and returns
 * the int it gives back. Cancellation goes the other way, to HttpThreadPoolController.cancelTask,
 * by an int id.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller.pub;

import acs.PagerParam;

import android.os.Handler;

import com.tencent.qqmarket.hd.plugin.core.logic.protocol.CheckUpdateRequest;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.CheckUpdateSingleRequest;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.DayRecommendRequest;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.FirstReleaseRequest;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.GuessYouLikeRequest;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.HandShakeRequest;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.ReportDownSoftRequest;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.ReportStatDataRequest;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.RequirementSoftwareRequest;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.SearchSoftwareRequest;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.SoftwareDetailRequest;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.engine.MainHttpEngine;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;
import com.tencent.qqmarket.hd.plugin.core.net.http.HttpThreadPoolController;

import java.util.ArrayList;
import java.util.Map;

public final class ProtocolCtrl {
	/**
	 * Cancels with delay set to false.
	 */
	public static int cancelRequestTask(int id) {
		return cancelRequestTask(id, false);
	}

	public static int cancelRequestTask(int id, boolean delay) {
		return HttpThreadPoolController.getInstance().cancelTask(id, delay);
	}

	/**
	 * ApkCtrl calls this after a package install, with a null handler and byte 1.
	 */
	public static int sendCheckUpdate(Handler handler, ArrayList softwares,
			byte n) {
		return MainHttpEngine.getInstance().sendRequest(
				new CheckUpdateRequest(handler, softwares, n));
	}

	/**
	 * Like sendCheckUpdate, but builds a CheckUpdateSingleRequest, and its byte parameter is named
	 * country.
	 */
	public static int sendCheckUpdateSingle(Handler handler,
			ArrayList softwares, byte country) {
		return MainHttpEngine.getInstance().sendRequest(
				new CheckUpdateSingleRequest(handler, softwares, country));
	}

	public static int sendDayRecommend(Handler handler, int dayIndex) {
		return MainHttpEngine.getInstance().sendRequest(
				new DayRecommendRequest(handler, dayIndex));
	}

	/**
	 * Passes the APK list, a screen-size byte and the pager parameters unchanged into
	 * GuessYouLikeRequest.
	 */
	public static int sendGuessYouLikeReqest(Handler handler,
			ArrayList apkList, byte screenInch, PagerParam page) {
		return MainHttpEngine.getInstance().sendRequest(
				new GuessYouLikeRequest(handler, apkList, screenInch, page));
	}

	public static int sendHandshake(Handler handler) {
		HandShakeRequest r = new HandShakeRequest(handler);
		return MainHttpEngine.getInstance().sendRequest(r);
	}

	public static int sendRandomFirstRelease(Handler handler) {
		return MainHttpEngine.getInstance().sendRequest(
				new FirstReleaseRequest(handler));
	}

	/**
	 * The page number and extra string go into ReportDownSoftRequest along with the list.
	 */
	public static int sendReportDownSoft(Handler handler, ArrayList pi,
			PageNo pageNo, String extra) {
		return MainHttpEngine.getInstance().sendRequest(
				new ReportDownSoftRequest(handler, pi, pageNo, extra));
	}

	public static int sendReportStatData(Handler handler, Map statData) {
		return MainHttpEngine.getInstance().sendRequest(
				new ReportStatDataRequest(handler, statData));
	}

	public static int sendRequiredSoftwares(Handler handler) {
		return MainHttpEngine.getInstance().sendRequest(
				new RequirementSoftwareRequest(handler));
	}

	/**
	 * The keyword, page index and page size reach the request unchanged; no range check is made
	 * here.
	 */
	public static int sendSearchSoftwareRequest(Handler handler,
			String keyword, int pageIndex, int pageSize) {
		return MainHttpEngine.getInstance().sendRequest(
				new SearchSoftwareRequest(handler, keyword, pageIndex,
						pageSize));
	}

	/**
	 * Three separate ids identify the software: software, product and file.
	 */
	public static int sendSoftwareDetail(Handler handler, int softwareId,
			int productId, int fileId) {
		return MainHttpEngine.getInstance().sendRequest(
				new SoftwareDetailRequest(handler, softwareId, productId,
						fileId));
	}
}
