/*
 * Orders AllApkInfo records by appName with String.compareTo, treating a null name as the empty
 * string, so unnamed records sort before named ones.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import com.tencent.qqmarket.hd.plugin.core.logic.struct.AllApkInfo;

import java.util.Comparator;

final class AllApkInfoComparator implements Comparator {
	
	public int compareByName(AllApkInfo o1, AllApkInfo o2) {
		String n1 = (o1.appName != null ? o1.appName : "");
		String n2 = (o2.appName != null ? o2.appName : "");
		return n1.compareTo(n2);
	}

	public int compare(Object o1, Object o2) {
		return compareByName((AllApkInfo) o1, (AllApkInfo) o2);
	}
}
