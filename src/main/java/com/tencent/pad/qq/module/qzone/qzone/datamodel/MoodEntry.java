/*
 * Holds one mood entry's content, time, location, source and comments for a QZMoodData owner; uin
 * defaults to the current check data's uin as text.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import java.util.List;

class MoodEntry {
	
	final QZMoodData owner;
	List comments;
	String uin;
	String content;
	String time;
	String location;
	String source;

	MoodEntry(final QZMoodData _owner) {
		owner = _owner;
		comments = null;
		uin = (new StringBuilder())
				.append(QZoneCheckData.getInstance().getUin()).toString();
		content = "";
		time = "";
		location = "";
		source = "";
	}
}
