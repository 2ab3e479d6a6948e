/*
 * Holds a friends list with total and online counts, kept as strings starting at "0".
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import java.util.List;

class RelationListEntry {
	
	final QZoneRelationData owner;
	List friends;
	String total;
	String online;

	RelationListEntry(final QZoneRelationData data) {
		owner = data;
		friends = null;
		total = "0";
		online = "0";
	}
}
