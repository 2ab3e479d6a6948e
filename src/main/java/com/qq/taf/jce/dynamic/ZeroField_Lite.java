package com.qq.taf.jce.dynamic;

/**
 * A number that is zero: written as the int 0 (a head alone).
 */
public final class ZeroField_Lite extends JceField_Lite {
	public ZeroField_Lite(int tag) {
		super(tag);
	}
}
