/*
 * Holds a blog list, its title and a count for a QZoneBlogData owner; it starts empty with count
 * zero.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import java.util.ArrayList;
import java.util.List;

class BlogEntry {
	
	final QZoneBlogData owner;
	public List blogs;
	public String title;
	public int count;

	BlogEntry(final QZoneBlogData _owner) {
		owner = _owner;
		blogs = new ArrayList();
		title = "";
		count = 0;
	}
}
