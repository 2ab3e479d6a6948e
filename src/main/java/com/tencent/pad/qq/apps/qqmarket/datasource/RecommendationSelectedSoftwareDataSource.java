/*
 * Supplies recommended software in pages. The first load after creation or reset also requests,
 * once, a fixed list that is put at the front and indexed by package name for containsSoftware.
 * Each daily page is appended after a given package is removed from its head under device
 * conditions, keeping the first five items in order and shuffling the rest.
 */
package com.tencent.pad.qq.apps.qqmarket.datasource;

import acs.Software;

import android.os.Message;

import com.tencent.qqmarket.hd.plugin.core.constant.DeviceInfo;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ProtocolCtrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class RecommendationSelectedSoftwareDataSource
		extends ListDataSourceBase {

	private ArrayList softwareList = new ArrayList();
	private HashMap softwareByPackage = new HashMap();
	private boolean topFixed = false;
	private boolean requesting = false;
	
	
	/**
	 * Empties list and returns a new one. With 8 items and topNumber 5, the first five keep their
	 * order and the other three follow randomly; with 5 or fewer items every item is shuffled.
	 */
	@SuppressWarnings("unchecked")
	private ArrayList takeTopAndShuffle(ArrayList list, int topNumber) {
		ArrayList shuffled = new ArrayList();
		if (topNumber <= 0 || topNumber >= list.size()) {
			topNumber = 0;
		}
		else {
			shuffled.addAll(list.subList(0, topNumber));
			for (int i = 0; i < list.size() && i < topNumber; i++) {
				list.remove(0);
			}
		}
		Random random = new Random();
		
		while (list.size() > 0) {
			int index = random.nextInt(list.size());
			Software software = (Software) list.get(index);
			shuffled.add(software);
			list.remove(index);
		}
		
		return shuffled;
	}

	public boolean containsSoftware(Software software) {
		return softwareByPackage.containsKey(software.packageName);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void handleMessage(Message msg) {
		data = msg.obj;
		switch(msg.what) {
		case MSG_Constant.MSG_getDayRecommend:
			{
			requesting = false;
			ArrayList softwares = (ArrayList) msg.obj;
			// A null or empty page ends paging, but listeners are still notified.
			if (msg.obj == null || softwares.size() == 0) {
				setHasMore(false);
			}
			else {
				//仅在DeviceInfo.getAPIVersion() >= 11 && 没有安装QQAppMarket的情况下，保留QQAppMarket
				if (DeviceInfo.getAPIVersion() < 11 || ApkCtrl.apkInstallHasInstalledPackage("com.tencent.qqappmarket.hd")) {
					// 如果第一个是QQAppMarket，那么去掉
					if ("com.tencent.qqappmarket.hd".equalsIgnoreCase(((Software)softwares.get(0)).packageName)) {
						softwares.remove(0);
					}
				}
				ArrayList shuffled = takeTopAndShuffle(softwares, FIX_TOP_NUMBER);
				softwareList.addAll(shuffled);
				loadedCount ++;
			}
			notifyDataChanged();
			}
			break;

		case MSG_Constant.MSG_randomFirstRelease:
			{
				ArrayList softwares = (ArrayList) msg.obj;
				softwareList.addAll(0, softwares);
				notifyDataChanged();
				for (Iterator i = softwares.iterator(); i.hasNext();) {
					Software software = (Software) i.next();
					softwareByPackage.put(software.packageName, software);
				}
			}
			break;
			
		default:
			// Errors from either request clear requesting, so the next load can retry the page
			// request.
			requesting = false;
			super.handleMessage(msg);
			break;
		}
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public List getList() {
		return softwareList;
	}
	
	protected void onReset() {
		// 清空软件列表
		softwareList.clear();
		topFixed = false;
	}

	@Override
	public void clear() {
		super.clear();
		softwareList.clear();
	}
	
	// 固定前N个应用, 其余的随机显示
	private final static int FIX_TOP_NUMBER = 5;
	
	@Override
	public synchronized int load() {
		int pageNo = getLoadedCount();
		if (!topFixed) {
			topFixed = true;
			// When both requests go out in one call, requestId ends up holding the page request,
			// which is the one cancel() stops.
			requestId = ProtocolCtrl.sendRandomFirstRelease(getHandler());
		}
		boolean requesting = this.requesting;
		if (hasMore() && !requesting) {
			this.requesting = true;
			// Asks for page loadedCount+1 and returns it: after 2 pages it requests and returns 3.
			// With no request sent, it returns loadedCount.
			requestId = ProtocolCtrl.sendDayRecommend(getHandler(), ++pageNo);
		}
		else if (!requesting) {
			notifyDataChanged();
		}
		return pageNo;
		
	}

}
