package com.qq.taf.jce;

/**
 * Thrown when a tagged stream cannot be read or a field cannot be written.
 */
public class JceDecodeException_Lite extends RuntimeException {
	public JceDecodeException_Lite(String s) {
		super(s);
	}
}
