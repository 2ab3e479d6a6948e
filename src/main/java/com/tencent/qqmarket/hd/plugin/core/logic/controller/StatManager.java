/*
 * Collects usage statistics in memory and uploads them through one shared instance. It holds four
 * StatStore counters (AdClickStat, ColumnStat, LocalAppStat, PageAccessStat), a DownSoftStat list
 * kept in a database, and a path of visited PageNo values. init reloads all of them, and the add
 * methods count events. sendUpLoadStatData reports them, the handler callbacks reset the counters
 * or clear the stored download records, and release saves everything back.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import acs.DownSoft;

import android.os.Handler;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ProtocolCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.JceConstants;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StatManager {
	public static final String TAG = "StatManager";

	private static StatManager instance = null;
	/**
	 * Stat type codes are ordinals of JceConstants.StatType values narrowed to byte.
	 */
	public static final byte STAT_TYPE_PageAccess = (byte) JceConstants.StatType.PageAccess
			.ordinal();
	public static final byte STAT_TYPE_AdClick = (byte) JceConstants.StatType.PositionClick
			.ordinal();
	static final byte STAT_TYPE_LocalApp = (byte) JceConstants.StatType.LocalAppMgr
			.ordinal();
	static final byte STAT_TYPE_ColumnClick = (byte) JceConstants.StatType.ColumnClick
			.ordinal();
	
	
	/**
	 * Scrollable ads use pageFrom as is and stable ads add 100, so pageFrom 2 gives 2 and 102. The
	 * sum is cast to byte, so the codes stay distinct only while 100 + pageFrom is at most 127.
	 */
	private static final int AD_TYPE_Scrollable = 0;
	private static final int AD_TYPE_Stable = 100;
	public static final byte STAT_TYPE_B4Ad = (byte) JceConstants.StatType.AdPv.ordinal();;

	private AdClickStat accessStat = new AdClickStat(this);
	private ColumnStat pageStat = new ColumnStat(this);
	private LocalAppStat localAppStat = new LocalAppStat(this);
	private PageAccessStat pageVisitStat = new PageAccessStat(this);
	private DownSoftStat downSoftStat = new DownSoftStat(this);

	/**
	 * downSoftStat is kept out of this array and handled on its own through its database methods.
	 */
	private StatStore statHandlers[] = { accessStat, pageStat, localAppStat,
			pageVisitStat};

	private PageNo currentPage = null;
	private ArrayList pageStack = new ArrayList();

	/**
	 * Id returned by the last sendReportDownSoft call; it is -1 until the first report.
	 */
	private int lastReportId = -1;

	private StatManager() {
	}

	private void initHandlers() {
		for (int i = 0; i < statHandlers.length; i++) {
			statHandlers[i].reset();
		}
	}

	private synchronized void reportHandlers() {
		for (int i = 0; i < statHandlers.length; i++) {
			statHandlers[i].merge();
		}
	}

	public static StatManager getInstance() {
		if (instance == null)
			instance = new StatManager();
		return instance;
	}

	final int getNetworkTypeCode() {
		int ret = 0;
		// Maps network flags 0, 1 and 2 to the WIFI, G3 and GPRS ordinals; any other flag gives
		// unknown.
		switch (MainLogicController.getNetworkStateFlag()) {
		case 0:
			ret = JceConstants.NetworkType.WIFI.ordinal();
			break;
		case 1:
			ret = JceConstants.NetworkType.G3.ordinal();
			break;
		case 2:
			ret = JceConstants.NetworkType.GPRS.ordinal();
			break;
		default:
			ret = JceConstants.NetworkType.unknown.ordinal();
		}
		return ret;
	}

	private String getNetworkTypeName() {
		return MainLogicController.getNetworkType();
	}

	public void init() {
		long tm = System.currentTimeMillis();
		currentPage = null;
		if (pageStack != null) {
			pageStack.clear();
		}
		for (int i = 0; i < statHandlers.length; i++) {
			statHandlers[i].clear();
			statHandlers[i].load();
		}
		downSoftStat.clear();
		downSoftStat.loadFromDb();
	}

	public synchronized void addScrollAdCount(int pageFrom, int pageId,
			int pageStart, PageNo from) {
		accessStat.increment((byte) (AD_TYPE_Scrollable + pageFrom), pageId,
				pageStart, from);
	}

	public synchronized void addDownSoftStat(DownSoft soft) {
		downSoftStat.add(soft);
	}

	public void onHandlerEvent(Handler h, int flag) {
		initHandlers();
	}

	/**
	 * Merges the counters and then resets them, whereas onHandlerEvent only resets.
	 */
	public void onHandlerEventFull(Handler h, int flag, String act, int resp) {
		reportHandlers();
		initHandlers();
	}

	public void onHandlerIdle(Handler h, int flag) {
	}

	public void onHandlerIdleFull(Handler h, int flag, String act, int resp) {
	}

	public synchronized void addLocalApkCount(
			JceConstants.LocalAppManagerStatType n) {
		localAppStat.increment(n);
	}

	public synchronized void addPageCount(PageNo p) {
		pageVisitStat.increment(p, 0, 0);
	}

	public synchronized void addPageCount(PageNo p, int pageFrom,
			int pageState) {
		pageVisitStat.increment(p, pageFrom, pageState);
	}

	/**
	 * Merges pending counts before saving, so they are kept when the stores are cleared.
	 */
	public void release() {
		reportHandlers();
		for (int i = 0; i < statHandlers.length; i++) {
			statHandlers[i].save();
			statHandlers[i].clear();
		}

		downSoftStat.saveToDb();
		downSoftStat.clear();
	}

	public synchronized void addStableAdCount(int pageFrom, int pageId,
			int pageStart, PageNo from) {
		accessStat.increment((byte) (AD_TYPE_Stable + pageFrom), pageId,
				pageStart, from);
	}

	public synchronized void addColumnCount(PageNo p) {
		pageStat.increment(p);
	}

	public void sendUpLoadStatData() {
		Map statData = new HashMap();
		for (int i = 0; i < statHandlers.length; i++) {
			ArrayList list = statHandlers[i].toStatDatas();
			if (list != null)
				statData.put(statHandlers[i].getStatType(), list);
		}
		// Each store with data appears under its getStatType key; nothing is sent when every store
		// is empty.
		if (statData.size() > 0) {
			ProtocolCtrl.sendReportStatData(null, statData);
		}

		ArrayList dss = downSoftStat.toList();
		if (dss.size() > 0) {
			// The request id is kept so the done callbacks can recognise the reply to this report.
			lastReportId = ProtocolCtrl.sendReportDownSoft(null, dss,
					PageNo.UNKNOWN, "");
		}
	}

	public void onHandlerDone(Handler h, int flag) {
		if (lastReportId == flag) {
			downSoftStat.clearDb();
		}
	}

	/**
	 * Matches on resp instead of flag, and merges the download list before clearing its database.
	 */
	public void onHandlerDoneFull(Handler h, int flag, String act, int resp) {
		if (lastReportId == resp) {
			downSoftStat.merge();
			downSoftStat.clearDb();
		}
	}

	public void addPageNoPath(PageNo p) {
		pageStack.add(p);
	}

	public PageNo removeLastPageNoPath() {
		PageNo p = null;
		if (pageStack.size() == 0)
			return p;
		p = (PageNo) pageStack.remove(pageStack.size() - 1);
		return p;
	}

	public void resetRootPageNoPath(PageNo p) {
		currentPage = p;
		pageStack.clear();
	}

	/**
	 * Joins the root page's ordinal and each stacked page's ordinal with '-': root 3 with stack 5,
	 * 7 gives "3-5-7", and with no root it gives "-5-7".
	 */
	public String getPageNoPath() {
		StringBuffer path = new StringBuffer();
		if (currentPage != null) {
			path.append(currentPage.ordinal());
		}
		for (int i = 0; i < pageStack.size(); i++) {
			path.append("-");
			path.append(((PageNo) pageStack.get(i)).ordinal());
		}

		return path.toString();
	}
}
