/*
 * Shared lifecycle for statistic stores: a type tag, clearing, load and save for persistence,
 * merge to fold loaded data into current counts, and toStatDatas to export pending records.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import java.util.ArrayList;

interface StatStore {
	public abstract byte getStatType();

	public abstract void clear();

	public abstract void load();

	public abstract void save();

	public abstract void merge();

	public abstract void reset();

	public abstract ArrayList toStatDatas();
}
