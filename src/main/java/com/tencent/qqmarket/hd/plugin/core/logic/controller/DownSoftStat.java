/*
 * Aggregates download counts per software item, grouped by category in two-level maps from
 * category to (softId to DownSoft). add folds new reports into softsByCategory and sums count when
 * a softId repeats. loadFromDb fills dbSofts from SqlAdapter, and merge adds those entries into
 * softsByCategory the same way. toList flattens dbSofts for reporting, saveToDb writes
 * softsByCategory back, and clearDb empties both the database table and dbSofts.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import acs.DownSoft;

import com.tencent.qqmarket.hd.plugin.core.logic.db.SqlAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

class DownSoftStat {
	final StatManager statManager;
	private HashMap softsByCategory;
	/**
	 * loadFromDb replaces this whole map with whatever map SqlAdapter returns.
	 */
	private HashMap dbSofts;

	DownSoftStat(StatManager statManager) {
		this.statManager = statManager;
		
		this.softsByCategory = new HashMap();
		this.dbSofts = new HashMap();
	}

	public void loadFromDb() {
		this.dbSofts = SqlAdapter.getInstance().getDownSoftStats();
	}

	public void add(DownSoft soft) {
		HashMap softs;
		if (this.softsByCategory.containsKey(soft.category)) {
			softs = (HashMap) this.softsByCategory.get(soft.category);
		} else {
			softs = new HashMap();
			this.softsByCategory.put(soft.category, softs);
		}
		if (softs.containsKey(soft.softId)) {
			DownSoft s = (DownSoft) softs.get(soft.softId);
			// The first DownSoft object for an id is kept and changed in place. Counts of 2 and
			// then 3 for the same id leave one entry with count 5.
			s.count += soft.count;
		} else {
			softs.put(soft.softId, soft);
		}
	}

	public void saveToDb() {
		SqlAdapter.getInstance().insertDownSoftStats(this.softsByCategory);
	}

	public void merge() {
		Set categories = this.dbSofts.keySet();
		for (Iterator itrCategory = categories.iterator(); itrCategory
				.hasNext();) {
			// Category keys are read as Byte, so the database map must use Byte keys.
			byte category = ((Byte) itrCategory.next()).byteValue();
			HashMap vsofts = (HashMap) this.dbSofts.get(Byte.valueOf(category));
			Collection vcollect = vsofts.values();
			for (Iterator itrSoft = vcollect.iterator(); itrSoft.hasNext();) {
				DownSoft vsoft = (DownSoft) itrSoft.next();
				HashMap softs;
				if (this.softsByCategory.containsKey(vsoft.category)) {
					softs = (HashMap) this.softsByCategory.get(vsoft.category);
				} else {
					softs = new HashMap();
					this.softsByCategory.put(vsoft.category, softs);
				}
				if (softs.containsKey(vsoft.softId)) {
					DownSoft s = (DownSoft) softs.get(vsoft.softId);
					s.count += vsoft.count;
				} else {
					// The database object itself is inserted, so dbSofts and softsByCategory then
					// share it, and later adds change the count seen through both maps.
					softs.put(vsoft.softId, vsoft);
				}
			}
		}
	}

	public void clearDb() {
		SqlAdapter.getInstance().clearDownSoftStats();
		this.dbSofts.clear();
	}

	public ArrayList toList() {
		ArrayList softs = new ArrayList();
		Set categories = this.dbSofts.keySet();
		for (Iterator itrCategory = categories.iterator(); itrCategory
				.hasNext();) {
			byte category = ((Byte) itrCategory.next()).byteValue();
			HashMap vsofts = (HashMap) this.dbSofts.get(Byte.valueOf(category));
			Collection vcollect = vsofts.values();
			// Only entries loaded from the database are listed, not counts added in this session.
			softs.addAll(vcollect);
		}
		return softs;
	}

	public void clear() {
		this.softsByCategory.clear();
		this.dbSofts.clear();
	}
}
