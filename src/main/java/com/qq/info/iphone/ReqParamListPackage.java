/*
 * Wraps a list of ReqParam entries as a Jce struct with one field at tag 1, written as is and read
 * back as required. readFrom relies on a static sample list holding a single default ReqParam to
 * decode the elements.
 */
package com.qq.info.iphone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 多个请求参数的列表
 */
public final class ReqParamListPackage extends
		JceStruct {
	/**
	 * Null until set by a constructor, the setter or readFrom.
	 */
	public ArrayList paramList = null;

	public ReqParamListPackage() {
		setParamList(this.paramList);
	}

	public ReqParamListPackage(ArrayList paramList) {
		setParamList(paramList);
	}

	public String className() {
		return "iphone.ReqParamListPackage";
	}

	public void setParamList(ArrayList paramList) {
		this.paramList = paramList;
	}

	public ArrayList getParamList() {
		return paramList;
	}

	/**
	 * 列表元素类型的样例，供反序列化使用
	 */
	static ArrayList cache_paramList = null;

	@Override
	public boolean equals(Object o) {
		ReqParamListPackage other = (ReqParamListPackage) o;
		return (JceUtil.equals(this.paramList, other.paramList));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.paramList, "paramList");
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
		_os.write(this.paramList, 1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Created on the first readFrom and shared by all instances; the sample ReqParam has empty
		// strings and zeros from its default constructor.
		if (cache_paramList == null) {
			cache_paramList = new ArrayList();
			ReqParam temp = new ReqParam();
			cache_paramList.add(temp);
		}
		this.setParamList((ArrayList) _is.read(cache_paramList, 1, true));
	}

}
