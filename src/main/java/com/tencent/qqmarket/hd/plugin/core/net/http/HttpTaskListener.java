package com.tencent.qqmarket.hd.plugin.core.net.http;

import java.util.HashMap;

import org.apache.http.HttpResponse;

/**
 * Hears how an HttpTask ended. contentType is the task's request type; headers are the response
 * headers, null when there was no response.
 */
public interface HttpTaskListener {

    public void onError(int contentType, HashMap headers, int errorCode, String message, HttpTask task);

    public void onResponse(int contentType, HashMap headers, HttpResponse response, HttpTask task);
}
