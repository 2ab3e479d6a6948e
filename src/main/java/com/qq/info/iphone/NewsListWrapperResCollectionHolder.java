/*
 * Mutable box carrying one NewsListWrapperResCollection in its public value field, null until set.
 */
package com.qq.info.iphone;

public final class NewsListWrapperResCollectionHolder {

	public NewsListWrapperResCollectionHolder() {

	}

	public NewsListWrapperResCollectionHolder(
			NewsListWrapperResCollection value) {
		this.value = value;
	}

	public NewsListWrapperResCollection value;

}
