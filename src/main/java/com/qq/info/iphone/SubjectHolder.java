/*
 * Mutable box carrying one Subject reference in its public value field.
 */
package com.qq.info.iphone;

/**
 * 序列化结构体实体
 * 
 * 
 */
public final class SubjectHolder {

	public SubjectHolder() {

	}

	public SubjectHolder(Subject value) {
		this.value = value;
	}

	public Subject value;

}
