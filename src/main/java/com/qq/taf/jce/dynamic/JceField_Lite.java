package com.qq.taf.jce.dynamic;

/**
 * One field of a generic field tree: a value under a tag, written by DynamicOutputStream_Lite.
 */
public abstract class JceField_Lite {
	private int tag;

	JceField_Lite(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return this.tag;
	}
}
