/*
 * Shared key name for a request's extra data.
 */
package com.tencent.msfqq2011.im;

public interface MsfConstants {
	public static final String KEY_REQUEST_PARAM_EXTRA = "request_extradata";
}
