/*
 * Checked exception type with no extra state, built with or without a message.
 */
package com.tencent.padqq.utils;

public class WindowAlreadyOpenedException extends Exception {

	private static final long serialVersionUID = -7578740444470808445L;
	
	public WindowAlreadyOpenedException() {
		super();
	}
	
	public WindowAlreadyOpenedException(String message) {
		super(message);
	}
}
