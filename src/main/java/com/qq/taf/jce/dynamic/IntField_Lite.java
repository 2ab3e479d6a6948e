/*
 * Holds one int value with its tag, both fixed at construction.
 */
package com.qq.taf.jce.dynamic;

/**
 * A four-byte integer field.
 */
public final class IntField_Lite extends JceField_Lite {
	private int data;

	public IntField_Lite(int data, int tag) {
		super(tag);
		this.data = data;
	}

	public int get() {
		return this.data;
	}
}
