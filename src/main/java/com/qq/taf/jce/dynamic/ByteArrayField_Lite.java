/*
 * Holds a byte array under a tag; get returns the same array it was given.
 */
package com.qq.taf.jce.dynamic;

/**
 * A byte array field.
 */
public final class ByteArrayField_Lite extends JceField_Lite {
	private byte[] data;

	public ByteArrayField_Lite(byte[] data, int tag) {
		super(tag);
		this.data = data;
	}

	public byte[] get() {
		return this.data;
	}
}
