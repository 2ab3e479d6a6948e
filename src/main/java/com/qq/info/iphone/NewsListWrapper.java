/*
 * Pairs a position string and a status code with a list of News entries and serializes them as a
 * Jce struct under tags 1 to 3. readFrom needs a sample list holding one News so the stream can
 * decode the list elements; that sample is a static field created on the first read and shared by
 * every instance.
 */
package com.qq.info.iphone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 新闻列表及其位置和状态
 */
public final class NewsListWrapper extends JceStruct {
	public String pos = "";
	/**
	 * Holds News elements after a read; left null by the default constructor and written as is by
	 * writeTo.
	 */
	public ArrayList newsList = null;
	public int status = 0;
	public NewsListWrapper() {
		setPos(this.pos);
		setNewsList(this.newsList);
		setStatus(this.status);
	}

	public NewsListWrapper(String pos, ArrayList newsList, int status) {
		setPos(pos);
		setNewsList(newsList);
		setStatus(status);
	}

	public String className() {
		return "iphone.NewsListWrapper";
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getPos() {
		return pos;
	}

	public void setNewsList(ArrayList newsList) {
		this.newsList = newsList;
	}

	public ArrayList getNewsList() {
		return newsList;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * 列表元素类型的样例，供反序列化使用
	 */
	static ArrayList cache_newslist = null;

	@Override
	public boolean equals(Object o) {
		NewsListWrapper other = (NewsListWrapper) o;
		return (JceUtil.equals(this.pos, other.pos))
				&& (JceUtil.equals(this.newsList, other.newsList))
				&& (JceUtil.equals(this.status, other.status));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.pos, "pos");
		_ds.display(this.newsList, "newslist");
		_ds.display(this.status, "status");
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
		_os.write(this.pos, 1);
		_os.write(this.newsList, 2);
		_os.write(this.status, 3);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.setPos(_is.readString(1, true));
		// Built once, on the first readFrom of any instance, and reused by every later read.
		if (cache_newslist == null) {
			cache_newslist = new ArrayList();
			News temp = new News();
			cache_newslist.add(temp);
		}
		// The list is read as required at tag 2 before status; status then keeps its current value
		// when tag 3 is absent.
		this.setNewsList((ArrayList) _is.read(cache_newslist, 2, true));
		this.setStatus(_is.read(this.status, 3, false));
	}
}
