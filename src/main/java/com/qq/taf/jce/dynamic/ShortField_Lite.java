/*
 * Holds one short value with its tag, both fixed when the object is built.
 */
package com.qq.taf.jce.dynamic;

/**
 * A two-byte integer field.
 */
public final class ShortField_Lite extends JceField_Lite {
	private short data;

	public ShortField_Lite(short data, int tag) {
		super(tag);
		this.data = data;
	}

	public short get() {
		return this.data;
	}
}
