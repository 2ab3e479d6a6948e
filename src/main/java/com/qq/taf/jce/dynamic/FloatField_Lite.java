/*
 * Holds one float value with its tag, both fixed at construction.
 */
package com.qq.taf.jce.dynamic;

/**
 * A float field.
 */
public final class FloatField_Lite extends JceField_Lite {
	private float data;

	public FloatField_Lite(float data, int tag) {
		super(tag);
		this.data = data;
	}

	public float get() {
		return this.data;
	}
}
