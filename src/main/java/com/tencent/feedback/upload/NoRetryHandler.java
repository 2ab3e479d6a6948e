/*
 * Retry handler for HttpClient that declines every retry, so each failed execution reaches the
 * caller at once.
 */
package com.tencent.feedback.upload;

import java.io.IOException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

final class NoRetryHandler implements HttpRequestRetryHandler {

	@Override
	public boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		return false;
	}
	
}
