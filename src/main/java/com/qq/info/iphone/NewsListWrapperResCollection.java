/*
 * Wraps a list of NewsListWrapper entries as a Jce struct with a single field at tag 1. writeTo
 * writes the list as is, and readFrom decodes it with a shared static sample list whose one
 * NewsListWrapper tells the stream the element type.
 */
package com.qq.info.iphone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 多个新闻列表的集合
 */
public final class NewsListWrapperResCollection extends JceStruct {
	public ArrayList wrapperList = null;

	public NewsListWrapperResCollection() {
		setWrapperList(this.wrapperList);
	}

	public NewsListWrapperResCollection(ArrayList wrapperList) {
		setWrapperList(wrapperList);
	}

	public String className() {
		return "iphone.NewsListWrapperResCollection";
	}

	public void setWrapperList(ArrayList wrapperList) {
		this.wrapperList = wrapperList;
	}

	public ArrayList getWrapperList() {
		return wrapperList;
	}

	/**
	 * 列表元素类型的样例，供反序列化使用
	 */
	static ArrayList cache_wrapperList = null;

	@Override
	public boolean equals(Object o) {
		NewsListWrapperResCollection other = (NewsListWrapperResCollection) o;
		return (JceUtil.equals(this.wrapperList, other.wrapperList));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.wrapperList, "wrapperList");
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.wrapperList, 1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The sample is created on the first readFrom and then shared by all instances, so later
		// reads skip the allocation.
		if (cache_wrapperList == null) {
			cache_wrapperList = new ArrayList();
			NewsListWrapper temp = new NewsListWrapper();
			cache_wrapperList.add(temp);
		}
		// Tag 1 is read as required, and the decoded list replaces wrapperList.
		this.setWrapperList((ArrayList) _is.read(cache_wrapperList, 1, true));
	}
}
