/*
 * Mutable box carrying one PageArticle reference in its public value field.
 */
package com.qq.info.iphone;

/**
 * 序列化结构体实体
 * 
 * 
 */
public final class PageArticleHolder {

	public PageArticleHolder() {

	}

	public PageArticleHolder(PageArticle value) {
		this.value = value;
	}

	public PageArticle value;

}
