package com.tencent.pad.qq.module.qzone.qzone.network.http;

import java.io.IOException;

/**
 * The server answered with a status other than 200.
 */
public class HttpResponseException extends IOException {
	private final int statusCode;

	public HttpResponseException(int statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
