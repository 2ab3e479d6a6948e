package com.qq.taf.jce.dynamic;

/**
 * A list field; its elements carry tag 0.
 */
public final class ListField_Lite extends JceField_Lite {
	private JceField_Lite[] data;

	public ListField_Lite(JceField_Lite[] data, int tag) {
		super(tag);
		this.data = data;
	}

	public JceField_Lite[] get() {
		return this.data;
	}

	public int size() {
		return this.data.length;
	}
}
