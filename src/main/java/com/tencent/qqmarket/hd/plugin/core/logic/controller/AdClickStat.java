/*
 * Counts clicks on promotion slots, keyed by slot position (autoboxed to Byte) to a list of
 * StatData with one record per resource id in that slot. The two increment overloads differ only
 * in the statType they stamp on a new record: the CMS type's ordinal, or the ad-click stat type.
 * merge appends the lists held in pendingStats onto statsByType. toStatDatas flattens pendingStats
 * into one list for reporting and rewrites each record's statType and positionID from its key.
 * load, save and reset are empty here, so counts live only in memory until clear.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import acs.StatData;

import com.tencent.qqmarket.hd.plugin.core.logic.struct.JceConstants;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class AdClickStat implements StatStore {
	final StatManager statManager;
	/**
	 * 推广位点击统计 map
	 */
	private Map statsByType;
	/**
	 * Same shape as statsByType, with Byte keys and ArrayList values; merge and toStatDatas read
	 * it, and clear empties it.
	 */
	private Map pendingStats;

	AdClickStat(StatManager statManager) {
		this.statManager = statManager;
		
		// ConcurrentHashMap rejects null keys and values, so every put into these maps needs a
		// non-null list.
		this.statsByType = new ConcurrentHashMap();
		this.pendingStats = new ConcurrentHashMap();
	}

	@Override
	public byte getStatType() {
		return StatManager.STAT_TYPE_AdClick;
	}

	/**
	 * 通过策略展示项目统计
	 * 
	 * 按照位置、资源 id、资源类型、CMS 类型统计
	 * @param position
	 * @param resourceType
	 * @param resourceId
	 * @param cmsType
	 */
	public void increment(byte position, int resourceType, int resourceId,
			JceConstants.StatType cmsType, PageNo currentPage) {
		// Lookup is a linear scan of the slot's list. Clicking resource 42 twice at position 3
		// gives one record with count 2; a click on resource 43 at the same position adds a second
		// record.
		if (this.statsByType.containsKey(position)) {
			ArrayList statDatas = (ArrayList) this.statsByType.get(position);
			if (statDatas == null) {
				statDatas = new ArrayList();
			}

			boolean existing = false;
			for (int i = 0; i < statDatas.size(); i++) {
				StatData statData = (StatData) statDatas.get(i);
				// Only the resource id is compared. Once a record exists, the resourceType, page
				// and cmsType of later clicks are not recorded.
				if (statData.forwardElementId == resourceId) {
					statData.count += 1;// 同一推广位期中统计自增
					existing = true;
					break;
				}
			}

			if (!existing) {
				StatData statData = new StatData();
				statData.count = 1;
				statData.forwardElementId = resourceId;
				statData.forwardElementType = (byte) resourceType;
				statData.positionID = position;
				statData.pageID = currentPage.ordinal();
				// The CMS enum's ordinal is narrowed to byte; the other overload stamps the
				// ad-click type instead.
				statData.statType = (byte) cmsType.ordinal();
				statDatas.add(statData);
			}
		} else {
			ArrayList statDatas = new ArrayList();

			StatData statData = new StatData();
			statData.count = 1;
			statData.forwardElementId = resourceId;
			statData.forwardElementType = (byte) resourceType;
			statData.positionID = position;
			statData.pageID = currentPage.ordinal();
			statData.statType = (byte) cmsType.ordinal();
			statDatas.add(statData);

			this.statsByType.put(position, statDatas);
		}
	}

	/**
	 * 通过策略展示项目统计
	 * 
	 * 按照位置、资源 id、资源类型统计
	 * @param position
	 * @param resourceType
	 * @param resourceId
	 */
	public void increment(byte position, int resourceType, int resourceId,
			PageNo currentPage) {
		if (this.statsByType.containsKey(position)) {
			ArrayList statDatas = (ArrayList) this.statsByType.get(position);
			if (statDatas == null) {
				statDatas = new ArrayList();
			}

			boolean existing = false;
			for (int i = 0; i < statDatas.size(); i++) {
				StatData statData = (StatData) statDatas.get(i);
				if (statData.forwardElementId == resourceId) {
					statData.count += 1;// 同一推广位期中统计自增
					existing = true;
					break;
				}
			}

			if (!existing) {
				StatData statData = new StatData();
				statData.count = 1;
				statData.forwardElementId = resourceId;
				statData.forwardElementType = (byte) resourceType;
				statData.positionID = position;
				statData.pageID = currentPage.ordinal();
				// With no CMS type given, the record is tagged with the ad-click stat type itself.
				statData.statType = StatManager.STAT_TYPE_AdClick;

				statDatas.add(statData);
			}
		} else {
			ArrayList statDatas = new ArrayList();

			StatData statData = new StatData();
			statData.count = 1;
			statData.forwardElementId = resourceId;
			statData.forwardElementType = (byte) resourceType;
			statData.positionID = position;
			statData.pageID = currentPage.ordinal();
			statData.statType = StatManager.STAT_TYPE_AdClick;

			statDatas.add(statData);

			this.statsByType.put(position, statDatas);
		}
	}

	@Override
	public void clear() {
		this.statsByType.clear();
		this.pendingStats.clear();
	}

	@Override
	public void load() {
	}

	@Override
	public void save() {
	}

	@Override
	public void merge() {
		Set keys = this.pendingStats.keySet();
		for (Iterator itr = keys.iterator(); itr.hasNext();) {
			// Keys must be Byte objects; any other boxed type in pendingStats throws
			// ClassCastException at this cast.
			byte key = ((Byte) itr.next()).byteValue();

			ArrayList statDatas = (ArrayList) this.pendingStats.get(key);
			if (statDatas == null) {
				statDatas = new ArrayList();
			}

			if (this.statsByType.containsKey(key)) {
				ArrayList temp = (ArrayList) this.statsByType.get(key);
				if (temp == null) {
					temp = new ArrayList();
				}
				// Records are appended, not summed. A pending record whose forwardElementId is
				// already counted becomes a second entry for that id.
				for (int i = 0; i < statDatas.size(); i++) {
					StatData statData = (StatData) statDatas.get(i);
					temp.add(statData);
				}

				this.statsByType.put(key, temp);
			} else {
				this.statsByType.put(key, statDatas);
			}
		}
	}

	@Override
	public void reset() {
	}

	@Override
	public ArrayList toStatDatas() {
		// Returns null rather than an empty list when nothing is pending, so callers must check
		// for null.
		if (this.pendingStats.size() > 0) {
			ArrayList datas = new ArrayList();
			Set keys = this.pendingStats.keySet();
			for (Iterator itr = keys.iterator(); itr.hasNext();) {
				Byte key = (Byte) itr.next();
				ArrayList subs = (ArrayList) this.pendingStats.get(key);
				for (int i = 0; i < subs.size(); i++) {
					StatData entity = (StatData) subs.get(i);
					// The records are changed in place, so the same objects still held in
					// pendingStats keep the overwritten statType and positionID.
					entity.statType = StatManager.STAT_TYPE_AdClick;
					entity.positionID = key.byteValue();
					datas.add(entity);
				}
			}
			return datas;
		}
		return null;
	}
}
