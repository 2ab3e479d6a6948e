/*
 * Holds the Content-Range header name that SplitTask reads to learn the total file size.
 */
package com.tencent.miniqqmusic.basic.net;

interface ContentRangeHeader {
    public static final String CONTENT_RANGE = "Content-Range";
}
