/*
 * Holds one double value with its tag, both fixed when the object is built.
 */
package com.qq.taf.jce.dynamic;

/**
 * A double field.
 */
public final class DoubleField_Lite extends JceField_Lite {
	private double data;

	public DoubleField_Lite(double data, int tag) {
		super(tag);
		this.data = data;
	}

	public double get() {
		return this.data;
	}
}
