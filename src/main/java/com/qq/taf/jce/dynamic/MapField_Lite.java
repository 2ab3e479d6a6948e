package com.qq.taf.jce.dynamic;

/**
 * A map field: keys (tag 0) and values (tag 1) in parallel arrays.
 */
public final class MapField_Lite extends JceField_Lite {
	private JceField_Lite[] keys;

	private JceField_Lite[] values;

	public MapField_Lite(JceField_Lite[] keys, JceField_Lite[] values, int tag) {
		super(tag);
		this.keys = keys;
		this.values = values;
	}

	public int size() {
		return this.keys.length;
	}

	public JceField_Lite getKey(int i) {
		return this.keys[i];
	}

	public JceField_Lite getValue(int i) {
		return this.values[i];
	}
}
