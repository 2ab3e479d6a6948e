/*
 * Holds a string with its tag; get returns the same reference it was given.
 */
package com.qq.taf.jce.dynamic;

/**
 * A string field.
 */
public final class StringField_Lite extends JceField_Lite {
	private String data;

	public StringField_Lite(String data, int tag) {
		super(tag);
		this.data = data;
	}

	public String get() {
		return this.data;
	}
}
