/*
 * Shared HTTP header names, such as Range and Content-Length, which implementing classes can use
 * without qualification.
 */
package com.tencent.miniqqmusic.basic.net;

interface TaskCallback {
    public static final String ACCEPT = "Accept";
    public static final String HOST = "Host";
    public static final String ACCEPT_LANGUAGE = "Accept-Language";
    public static final String ACCEPT_ENCODING = "Accept-Encoding";
    public static final String CONTENT_LENGTH = "Content-Length";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String USER_AGENT = "User-Agent";
    public static final String REFERER = "Referer";
    public static final String RANGE = "Range";
    public static final String CONNECTION = "Connection";
}
