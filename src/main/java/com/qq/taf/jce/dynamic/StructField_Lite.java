package com.qq.taf.jce.dynamic;

/**
 * A nested struct; its fields in tag order field.
 */
public final class StructField_Lite extends JceField_Lite {
	private JceField_Lite[] data;

	public StructField_Lite(JceField_Lite[] data, int tag) {
		super(tag);
		this.data = data;
	}

	public JceField_Lite[] get() {
		return this.data;
	}
}
