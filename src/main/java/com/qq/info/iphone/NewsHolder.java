/*
 * Mutable box carrying one News reference in its public value field.
 */
package com.qq.info.iphone;

/**
 * 序列化结构体实体
 * 
 * 
 */
public final class NewsHolder {

	public NewsHolder() {

	}

	public NewsHolder(News value) {
		this.value = value;
	}

	public News value;

}
