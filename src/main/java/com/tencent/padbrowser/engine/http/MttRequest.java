package com.tencent.padbrowser.engine.http;

/**
 * The address a task asks for.
 */
public class MttRequest {

    private final String mUrl;

    public MttRequest(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
