/*
 * Counts column clicks per PageNo, keyed by the page's ordinal boxed as Integer. countsByPage
 * collects counts in memory. load reads counts stored in the columnStat SharedPreferences file
 * into pendingCounts, and merge adds them into countsByPage. save writes countsByPage back to the
 * file, while reset writes 0 for each pending page and empties pendingCounts. toStatDatas builds
 * its records from pendingCounts only, so only counts that came in through load are reported.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import acs.StatData;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class ColumnStat implements StatStore {
	final StatManager statManager;

	/**
	 * Maps an Integer page ordinal to an Integer click count for the current run.
	 */
	private Map countsByPage;
	/**
	 * Holds counts read back from preferences by load, with the same key and value types as
	 * countsByPage.
	 */
	private Map pendingCounts;

	private static final String PREFS_NAME = "columnStat";

	ColumnStat(StatManager statManager) {
		this.statManager = statManager;
		
		this.countsByPage = new ConcurrentHashMap();
		this.pendingCounts = new ConcurrentHashMap();
	}

	@Override
	public byte getStatType() {
		return StatManager.STAT_TYPE_ColumnClick;
	}

	public void increment(PageNo page) {
		int key = page.ordinal();
		if (this.countsByPage.containsKey(key)) {
			// The key is boxed as Integer, which matches the Integer casts in save, merge and
			// toStatDatas.
			int count = ((Integer) this.countsByPage.get(key)).intValue() + 1;
			this.countsByPage.put(key, count);
		} else {
			this.countsByPage.put(key, 1);
		}
	}

	@Override
	public void clear() {
		this.countsByPage.clear();
		this.pendingCounts.clear();
	}

	@Override
	public void load() {
		SharedPreferences prefs = QQMarketApplication.getAppContext()
				.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		PageNo[] pages = PageNo.values();
		for (int i = 0; i < pages.length; i++) {
			// Preferences are keyed by the enum constant's toString. A missing key yields -1 and a
			// stored 0 (written by reset) is also skipped, so only positive counts become pending.
			int value = prefs.getInt(pages[i].toString(), -1);
			if (value > 0) {
				// The array index equals the ordinal, so this key matches the one increment uses.
				this.pendingCounts.put(i, value);
			}
		}
	}

	@Override
	public void save() {
		SharedPreferences prefs = QQMarketApplication.getAppContext()
				.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		PageNo[] pages = PageNo.values();
		Set keys = this.countsByPage.keySet();
		for (Iterator itr = keys.iterator(); itr.hasNext();) {
			int key = ((Integer) itr.next()).intValue();
			// Ordinals outside the current PageNo range are skipped so that pages[key] stays in
			// bounds.
			if (key < 0 || key >= pages.length) {
				continue;
			}
			int count = ((Integer) this.countsByPage.get(key)).intValue();
			editor.putInt(pages[key].toString(), count);
		}
		// commit writes to storage synchronously before returning.
		editor.commit();
	}

	@Override
	public void merge() {
		Set keys = this.pendingCounts.keySet();
		for (Iterator itr = keys.iterator(); itr.hasNext();) {
			int key = ((Integer) itr.next()).intValue();
			int value1 = ((Integer) this.pendingCounts.get(key)).intValue();
			int value2 = 0;
			if (this.countsByPage.containsKey(key)) {
				value2 = ((Integer) this.countsByPage.get(key)).intValue();
			}
			// For example, 3 pending clicks plus 2 from this session store 5 for that page.
			this.countsByPage.put(key, value1 + value2);
		}
	}

	@Override
	public void reset() {
		SharedPreferences prefs = QQMarketApplication.getAppContext()
				.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		PageNo[] pages = PageNo.values();
		Set keys = this.pendingCounts.keySet();
		for (Iterator itr = keys.iterator(); itr.hasNext();) {
			int key = ((Integer) itr.next()).intValue();
			if (key < 0 || key >= pages.length) {
				continue;
			}
			// Writes 0 rather than removing the key; load then treats 0 as nothing pending.
			editor.putInt(pages[key].toString(), 0);
		}
		editor.commit();
		this.pendingCounts.clear();
	}

	@Override
	public ArrayList toStatDatas() {
		if (this.pendingCounts.size() > 0) {
			ArrayList datas = new ArrayList();
			Set keys = this.pendingCounts.keySet();
			for (Iterator itr = keys.iterator(); itr.hasNext();) {
				int key = ((Integer) itr.next()).intValue();
				int count = ((Integer) this.pendingCounts.get(key)).intValue();
				StatData data = new StatData();
				data.statType = StatManager.STAT_TYPE_ColumnClick;
				data.count = count;
				data.pageID = key;
				// positionID carries the page ordinal too, the same value as pageID.
				data.positionID = key;
				data.networkType = this.statManager.getNetworkTypeCode();
				datas.add(data);
			}
			return datas;
		}
		return null;
	}
}
