/*
 * Holds one byte value with its tag, both fixed when the object is built.
 */
package com.qq.taf.jce.dynamic;

/**
 * A one-byte integer field.
 */
public final class ByteField_Lite extends JceField_Lite {
	private byte data;

	public ByteField_Lite(byte data, int tag) {
		super(tag);
		this.data = data;
	}

	public byte get() {
		return this.data;
	}
}
