/*
 * Carries a list of PageArticle entries and a list of Image entries as a Jce struct, at tags 1 and
 * 2. readFrom decodes each list with its own static sample list holding one element of the
 * expected type; both samples are created lazily on the first read and shared across instances.
 */
package com.qq.info.iphone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 文章列表及图片列表
 */
public final class PageArticleWrapper extends JceStruct {
	/**
	 * Both lists start null and are written as is by writeTo.
	 */
	public ArrayList pageArticleList = null;
	public ArrayList picList = null;

	public PageArticleWrapper() {
		setPageArticleList(this.pageArticleList);
		setPicList(this.picList);
	}

	public PageArticleWrapper(ArrayList pageArticleList, ArrayList picList) {
		setPageArticleList(pageArticleList);
		setPicList(picList);
	}

	public String className() {
		return "iphone.PageArticleWrapper";
	}

	public void setPageArticleList(ArrayList pageArticleList) {
		this.pageArticleList = pageArticleList;
	}

	public ArrayList getPageArticleList() {
		return pageArticleList;
	}

	public void setPicList(ArrayList picList) {
		this.picList = picList;
	}

	public ArrayList getPicList() {
		return picList;
	}

	/**
	 * 列表元素类型的样例，供反序列化使用
	 */
	static ArrayList cache_pageArticleList = null;

	/**
	 * 列表元素类型的样例，供反序列化使用
	 */
	static ArrayList cache_picList = null;

	@Override
	public boolean equals(Object o) {
		PageArticleWrapper other = (PageArticleWrapper) o;
		return (JceUtil.equals(this.pageArticleList, other.pageArticleList))
				&& (JceUtil.equals(this.picList, other.picList));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.pageArticleList, "pageArticleList");
		_ds.display(this.picList, "picList");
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
		_os.write(this.pageArticleList, 1);
		_os.write(this.picList, 2);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The article sample must exist before tag 1 is read, since it is the template passed to
		// that read.
		if (cache_pageArticleList == null) {
			cache_pageArticleList = new ArrayList();
			PageArticle temp = new PageArticle();
			cache_pageArticleList.add(temp);
		}
		this.setPageArticleList((ArrayList) _is.read(cache_pageArticleList, 1,
				true));
		// Tag 2 is handled the same way with an Image sample; both lists are requested as
		// required, articles first.
		if (cache_picList == null) {
			cache_picList = new ArrayList();
			Image temp = new Image();
			cache_picList.add(temp);
		}
		this.setPicList((ArrayList) _is.read(cache_picList, 2, true));
	}

}
