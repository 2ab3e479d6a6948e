/*
 * Unchecked exception that only passes a message string to RuntimeException.
 */
package com.tencent.padqq.global.type;

public class NotRunInUIThreadException extends RuntimeException {
	
	private static final long serialVersionUID = 2473700763949745542L;

	public NotRunInUIThreadException(String msg) {
		super(msg);
	}

}
