/*
 * Mutable box carrying one ReqParam in its public value field.
 */
package com.qq.info.iphone;

/**
 * 序列化结构体实体
 * 
 * 
 */
public final class ReqParamHolder {

	public ReqParamHolder() {

	}

	public ReqParamHolder(ReqParam value) {
		this.value = value;
	}

	public ReqParam value;

}
