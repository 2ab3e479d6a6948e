/*
 * Counts local app manager events per LocalAppManagerStatType, keyed by the enum ordinal boxed as
 * Byte. increment fills countsByType, and load reads positive counts from the apkStat
 * SharedPreferences file into pendingCounts. merge adds those counts into countsByType, save
 * writes countsByType back under each type's toString, and reset writes 0 for each pending type
 * and empties pendingCounts. toStatDatas reports pendingCounts, putting the type ordinal in
 * pageID.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import acs.StatData;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.JceConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class LocalAppStat implements StatStore {
	/**
	 * load, save and reset pass the literal "apkStat" rather than this constant, so changing the
	 * constant alone would not change which file they use.
	 */
	private static final String PREFS_NAME = "apkStat";

	final StatManager statManager;
	private Map countsByType;
	private Map pendingCounts;

	LocalAppStat(StatManager statManager) {
		this.statManager = statManager;
		
		this.countsByType = new ConcurrentHashMap();
		this.pendingCounts = new ConcurrentHashMap();
	}

	@Override
	public byte getStatType() {
		return StatManager.STAT_TYPE_LocalApp;
	}

	public void increment(JceConstants.LocalAppManagerStatType statType) {
		// Narrowing to byte keeps keys equal only for ordinals up to 127; a higher ordinal would
		// wrap negative, and save skips negative keys.
		byte key = (byte) statType.ordinal();
		if (this.countsByType.containsKey(key)) {
			int count = ((Integer) this.countsByType.get(key)).intValue() + 1;
			this.countsByType.put(key, count);
		} else {
			this.countsByType.put(key, 1);
		}
	}

	@Override
	public void clear() {
		this.countsByType.clear();
		this.pendingCounts.clear();
	}

	@Override
	public void load() {
		SharedPreferences prefs = QQMarketApplication.getAppContext()
				.getSharedPreferences("apkStat", Context.MODE_PRIVATE);
		JceConstants.LocalAppManagerStatType[] types = JceConstants.LocalAppManagerStatType.values();
		// The byte loop index needs the enum to have at most 127 constants, or the index would
		// wrap negative.
		for (byte i = 0; i < types.length; i++) {
			int value = prefs.getInt(types[i].toString(), -1);
			if (value > 0) {
				// Byte.valueOf gives the same key type as increment's autoboxed byte, so merge
				// finds matching entries.
				this.pendingCounts.put(Byte.valueOf(i), value);
			}
		}
	}

	@Override
	public void save() {
		SharedPreferences prefs = QQMarketApplication.getAppContext()
				.getSharedPreferences("apkStat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		JceConstants.LocalAppManagerStatType[] types = JceConstants.LocalAppManagerStatType.values();
		Set keys = this.countsByType.keySet();
		for (Iterator itr = keys.iterator(); itr.hasNext();) {
			Byte key = (Byte) itr.next();
			int count = ((Integer) this.countsByType.get(key)).intValue();
			// Keys outside the enum's range are skipped so that types[...] stays in bounds.
			if (key.byteValue() < 0 || key.byteValue() >= types.length) {
				continue;
			}
			editor.putInt(types[key.byteValue()].toString(), count);
		}
		editor.commit();
	}

	@Override
	public void merge() {
		Set keys = this.pendingCounts.keySet();
		for (Iterator itr = keys.iterator(); itr.hasNext();) {
			Byte key = (Byte) itr.next();
			int value1 = ((Integer) this.pendingCounts.get(key)).intValue();
			int value2 = 0;
			if (this.countsByType.containsKey(key)) {
				value2 = ((Integer) this.countsByType.get(key)).intValue();
			}
			// For example, 2 pending events plus 1 from this session store 3 for that type.
			this.countsByType.put(key, value1 + value2);
		}
	}

	@Override
	public void reset() {
		SharedPreferences prefs = QQMarketApplication.getAppContext()
				.getSharedPreferences("apkStat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		JceConstants.LocalAppManagerStatType[] types = JceConstants.LocalAppManagerStatType.values();
		Set keys = this.pendingCounts.keySet();
		for (Iterator itr = keys.iterator(); itr.hasNext();) {
			Byte key = (Byte) itr.next();
			if (key.byteValue() < 0 || key.byteValue() >= types.length) {
				continue;
			}
			// Writes 0 rather than removing the key, and load skips entries that are 0.
			editor.putInt(types[key.byteValue()].toString(), 0);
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
				Byte key = (Byte) itr.next();
				int count = ((Integer) this.pendingCounts.get(key)).intValue();
				StatData data = new StatData();
				data.statType = StatManager.STAT_TYPE_LocalApp;
				data.count = count;
				// pageID carries the type ordinal; positionID and networkType keep StatData's
				// defaults.
				data.pageID = key.byteValue();
				datas.add(data);
			}
			return datas;
		}
		return null;
	}

}
