/*
 * Mutable box carrying one PageArticleWrapper reference in its public value field, null by
 * default.
 */
package com.qq.info.iphone;

/**
 * 序列化结构体实体
 * 
 * 
 */
public final class PageArticleWrapperHolder {

	public PageArticleWrapperHolder() {

	}

	public PageArticleWrapperHolder(PageArticleWrapper value) {
		this.value = value;
	}

	public PageArticleWrapper value;

}
