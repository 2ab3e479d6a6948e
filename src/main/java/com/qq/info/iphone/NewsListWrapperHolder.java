/*
 * Mutable box carrying one NewsListWrapper in its public value field.
 */
package com.qq.info.iphone;

public final class NewsListWrapperHolder {

	public NewsListWrapperHolder() {

	}

	public NewsListWrapperHolder(NewsListWrapper value) {
		this.value = value;
	}

	public NewsListWrapper value;

}
