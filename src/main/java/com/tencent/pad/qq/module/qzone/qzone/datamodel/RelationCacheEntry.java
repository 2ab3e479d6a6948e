/*
 * Holds a relation list with total and online counts, kept as strings starting at "0".
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import java.util.List;

class RelationCacheEntry {
	
	final QZoneRelationData owner;
	List relations;
	String total;
	String online;

	RelationCacheEntry(final QZoneRelationData data) {
		owner = data;
		relations = null;
		total = "0";
		online = "0";
	}
}
