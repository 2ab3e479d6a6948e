/*
 * Mutable box carrying one ReqParamListPackage reference in its public value field.
 */
package com.qq.info.iphone;

/**
 * 序列化结构体实体
 * 
 * 
 */
public final class ReqParamListPackageHolder {

	public ReqParamListPackageHolder() {

	}

	public ReqParamListPackageHolder(ReqParamListPackage value) {
		this.value = value;
	}

	public ReqParamListPackage value;

}
