/*
 * Holds one long value with its tag, both fixed when the object is built.
 */
package com.qq.taf.jce.dynamic;

/**
 * A eight-byte integer field.
 */
public final class LongField_Lite extends JceField_Lite {
	private long data;

	public LongField_Lite(long data, int tag) {
		super(tag);
		this.data = data;
	}

	public long get() {
		return this.data;
	}
}
