package com.qq.taf.jce;

/**
 * Thrown by JceInputStream: a required tag is missing, a field has another type than the one read,
 * or the data ends early.
 */
public class JceDecodeException extends JceDecodeException_Lite {
	public JceDecodeException(String s) {
		super(s);
	}
}
