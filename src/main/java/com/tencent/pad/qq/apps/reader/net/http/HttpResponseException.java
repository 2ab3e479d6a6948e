package com.tencent.pad.qq.apps.reader.net.http;

/**
 * A reply whose status was not 200.
 */
public class HttpResponseException extends Exception {

    private static final long serialVersionUID = 1L;

    public HttpResponseException(int statusCode) {
        super("HTTP " + statusCode);
    }
}
