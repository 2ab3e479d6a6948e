package com.qq.taf.jce;

/**
 * Thrown by JceOutputStream for a value it has no encoding for.
 */
public class JceEncodeException extends RuntimeException {
	public JceEncodeException(String s) {
		super(s);
	}
}
