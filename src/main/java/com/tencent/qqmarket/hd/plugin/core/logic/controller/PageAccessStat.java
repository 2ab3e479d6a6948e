/*
 * Records page visits as StatData rows, keyed by page ordinal to a list of rows per page. On a
 * repeat visit, increment adds to the first row of the page's list, except on the software details
 * page, where each visit adds its own row with its position and id. load fetches stored rows from
 * SqlAdapter into pendingStats when that list is empty, and merge folds them into listsByPage.
 * save writes all current rows to the database, and reset clears the table and pendingStats.
 * toStatDatas hands out pendingStats itself, not a copy.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import acs.StatData;

import com.tencent.qqmarket.hd.plugin.core.logic.db.SqlAdapter;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 页面访问频率统计
 * 
 */
class PageAccessStat implements StatStore {
	final StatManager statManager;
	/** 页面访问频率 map */
	private Map listsByPage;
	/** 从数据库读出的待合并的页面访问频率 list */
	private ArrayList pendingStats;

	PageAccessStat(StatManager statManager) {
		this.statManager = statManager;
		
		this.listsByPage = new ConcurrentHashMap();
		this.pendingStats = new ArrayList();
	}

	/**
	 * Each new row starts at count 1 and is stamped with the network type at the time it is
	 * created.
	 */
	private StatData newStatData(PageNo page, int position, int id) {
		StatData data = new StatData();
		data.count = 1;
		data.networkType = this.statManager.getNetworkTypeCode();
		data.pageID = page.ordinal();
		data.statType = StatManager.STAT_TYPE_PageAccess;
		data.positionID = position;
		data.forwardElementId = id;
		return data;
	}

	@Override
	public byte getStatType() {
		return StatManager.STAT_TYPE_PageAccess;
	}

	// 一个 StatData 对象就是一条记录，是一个束访问点。
	
	public void increment(PageNo page, int position, int id) {
		ArrayList statDatas;
		if (this.listsByPage.containsKey(page.ordinal())) {
			statDatas = (ArrayList) this.listsByPage.get(page.ordinal());
		} else {
			statDatas = new ArrayList();
			this.listsByPage.put(page.ordinal(), statDatas);
		}

		if (statDatas.size() == 0) {
			statDatas.add(newStatData(page, position, id));
		} else {
			// Only row 0 is checked, and its pageID equals the list's key when the list was filled
			// by increment or merge. So on other pages every visit adds to row 0, whatever
			// position and id are passed.
			StatData data = (StatData) statDatas.get(0);
			if (data.pageID == page.ordinal()
					&& page != PageNo.Content_Software_Details) {// 除软件详情页外,其他页面做同一页面访问累计
				data.count += 1;
			} else {
				// Software detail visits always append: three visits give three rows with count 1
				// each.
				statDatas.add(newStatData(page, position, id));
			}
		}
	}

	@Override
	public void clear() {
		this.listsByPage.clear();
		this.pendingStats.clear();
	}

	@Override
	public void load() {
		// Loads only when nothing is pending, so repeated loads before reset do not add the same
		// rows again.
		if (this.pendingStats.size() == 0)
			this.pendingStats = SqlAdapter.getInstance().getPageNoStats();
	}

	@Override
	public void save() {
		// Rows from all pages are flattened into one list; an empty map skips the database call.
		if (this.listsByPage.size() > 0) {
			ArrayList vpageNoStats = new ArrayList();
			Collection vpageNoStatsCollection = this.listsByPage.values();
			for (Iterator itr = vpageNoStatsCollection.iterator(); itr
					.hasNext();) {
				ArrayList vpages = (ArrayList) itr.next();
				vpageNoStats.addAll(vpages);
			}
			SqlAdapter.getInstance().insertPageNoStats(vpageNoStats);
		}
	}

	@Override
	public void merge() {
		for (int i = 0; i < this.pendingStats.size(); i++) {
			StatData vdata = (StatData) this.pendingStats.get(i);
			ArrayList statDatas;
			if (this.listsByPage.containsKey(vdata.pageID)) {
				statDatas = (ArrayList) this.listsByPage.get(vdata.pageID);
			} else {
				statDatas = new ArrayList();
				this.listsByPage.put(vdata.pageID, statDatas);
			}

			// Only row 0 is matched on page, position and id. A stored row that equals a later row
			// of the same list is appended rather than summed.
			if (statDatas.size() > 0) {
				StatData data = (StatData) statDatas.get(0);
				if (data.pageID == vdata.pageID
						&& data.positionID == vdata.positionID
						&& data.forwardElementId == vdata.forwardElementId) {
					data.count += vdata.count;
				} else {
					statDatas.add(vdata);
				}
			} else {
				statDatas.add(vdata);
			}
		}
	}

	@Override
	public void reset() {
		SqlAdapter.getInstance().clearPageNoStats();
		this.pendingStats.clear();
	}

	@Override
	public ArrayList toStatDatas() {
		// Returns the live list, so a caller that keeps it sees it emptied by reset or clear.
		return this.pendingStats.size() > 0 ? this.pendingStats : null;
	}
}
