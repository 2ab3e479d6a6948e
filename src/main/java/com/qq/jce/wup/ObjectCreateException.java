package com.qq.jce.wup;

/**
 * Thrown when a named value of a UniAttribute cannot be turned back into an object: its type is
 * unknown here, or its bytes do not decode as that type.
 */
public class ObjectCreateException extends RuntimeException {
	public ObjectCreateException(Exception ex) {
		super(ex);
	}
}
