/*
 * Base of a request thread for the connection service. A subclass supplies run and reportProgress
 * and uses sendRequest to open an HTTP connection, through the APN proxy when one is set.
 * sendRequest returns the connection only for a 2xx status. createResponse gives an empty response
 * tied to its request. Another thread cancels the task by clearing threaded through cancel, and
 * the running thread polls the flag.
 */
package com.tencent.miniqqmusic.basic.net;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.TimeoutException;

/**
 * Base of the connection service's tasks: one thread that runs one request. threaded is cleared
 * to cancel it.
 */
public abstract class ConnectTask extends Thread implements TaskCallback {

    /**
     * 30000 ms, applied to both connecting and each read.
     */
    private static final int TIMEOUT = 30000;

    /**
     * volatile so a cancel made on another thread is seen by the running task without locking.
     */
    protected volatile boolean threaded = true;
    protected int responseCode;
    /**
     * Both codes hold -2 until a subclass sets them.
     */
    protected int resultCode = -2;
    protected int result = -2;
    private int taskId;

    public abstract void reportProgress(int progress);

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void cancel() {
        threaded = false;
    }

    /** An empty response that carries the request's serial and extras. */
    protected ResponseMsg createResponse(RequestMsg request) {
        ResponseMsg response = new ResponseMsg();
        if (request != null) {
            // The response's serial is the request's flags value, and its bundle is the request's
            // extras. A null request gives a bare response.
            response.setSerial(request.getFlags());
            response.setBundle(request.getExtras());
        }
        return response;
    }

    /**
     * Sends the request; returns the open connection on a 2xx answer, null on any other status.
     */
    protected HttpURLConnection sendRequest(RequestMsg request) throws IOException, TimeoutException {
        URL url = new URL(request.getUrl());
        // A proxy is used only when ApnManager reports one; if it then gives no address, the
        // connection is direct.
        InetSocketAddress proxy = ApnManager.isProxy() ? ApnManager.getProxy() : null;
        HttpURLConnection conn = (HttpURLConnection) (proxy != null
                ? url.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP, proxy))
                : url.openConnection());
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setRequestMethod(request.getMethod());
        conn.setRequestProperty(ACCEPT, "*/*");
        conn.setRequestProperty(USER_AGENT, "MiniMusic");
        // Request headers are set after the defaults, so a header with the same name replaces
        // Accept or User-Agent.
        for (String name : request.getHeaders().keySet()) {
            conn.setRequestProperty(name, request.getHeaders().getString(name));
        }
        try {
            String body = request.getBody();
            // A body is sent only with POST; for any other method it is dropped.
            if (body != null && "POST".equals(request.getMethod())) {
                byte[] data = body.getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty(CONTENT_TYPE, "text/xml; charset=UTF-8");
                // The length is that of the UTF-8 bytes, not of the characters: a body of two
                // Chinese characters sends 6 bytes.
                conn.setFixedLengthStreamingMode(data.length);
                OutputStream os = conn.getOutputStream();
                os.write(data);
                os.close();
            }
            responseCode = conn.getResponseCode();
        } catch (SocketTimeoutException e) {
            conn.disconnect();
            throw new TimeoutException(e.getMessage());
        }
        // Integer division keeps whole hundreds: 204 / 100 = 2 passes and 304 / 100 = 3 gives
        // null. responseCode stays set, so a caller can still read the status after a null.
        if (responseCode / 100 != 2) {
            conn.disconnect();
            return null;
        }
        return conn;
    }
}
