package com.tencent.padbrowser.engine.http;

/**
 * A request body to post along with a page request; a detection without one is a GET.
 */
public interface IPostDataBuf {

    byte[] getData();
}
