package com.tencent.qqmarket.hd.plugin.core.net.http;

import android.os.Handler;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One HTTP request of the market: a GET, or a POST of data. requestType is handed to the listener
 * (10000 data, 10001 file download), contentType sorts downloads (1 data, 2 apk). caseName names
 * it to its listener (the address it fetches); cancelled and paused are set to stop it while it
 * reads.
 */
public class HttpTask {

    private static final AtomicInteger nextId = new AtomicInteger(1);

    final String url;
    final boolean post;
    final byte[] data;
    final HttpTaskListener listener;
    final HashMap headers = new HashMap();
    final int requestType;
    int contentType;
    int startPos;
    private final int taskId = nextId.getAndIncrement();

    public String name;
    public String caseName;
    public Handler handler;
    public volatile boolean cancelled = false;
    public volatile boolean paused = false;
    public boolean hasData = false;

    public HttpTask(String url, boolean post, byte[] data, HttpTaskListener listener) {
        this(url, post, 0, data, listener);
    }

    public HttpTask(String url, boolean post, int requestType, byte[] data, HttpTaskListener listener) {
        this.url = url;
        this.post = post;
        this.requestType = requestType;
        this.data = data;
        this.listener = listener;
        this.name = url;
        this.caseName = url;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /** Where in the file a resumed download starts. */
    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
