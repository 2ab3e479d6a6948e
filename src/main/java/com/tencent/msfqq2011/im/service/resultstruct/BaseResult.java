/*
 * Abstract holder for a result's text content, set once at construction.
 */
package com.tencent.msfqq2011.im.service.resultstruct;

public abstract class BaseResult {
	private String content = null;

	public BaseResult(String content) {
		this.content = content;
	}
	
	public String getContent() {
		return this.content;
	}
}
