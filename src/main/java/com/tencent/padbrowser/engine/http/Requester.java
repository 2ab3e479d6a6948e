package com.tencent.padbrowser.engine.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP GET on the access point in use, from the given byte on (for resumed downloads).
 */
public class Requester {

    private HttpURLConnection mConnection;

    /**
     * The access point: always the device's default one (0).
     */
    public int getApn() {
        return 0;
    }

    /**
     * Opens the request; the response code is that of the server (206 when the range was taken).
     */
    public InputStream execute(MttRequest request, long fromByte) throws IOException {
        mConnection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        mConnection.setConnectTimeout(30000);
        mConnection.setReadTimeout(30000);
        if (fromByte > 0) {
            mConnection.setRequestProperty("Range", "bytes=" + fromByte + "-");
        }
        int code = mConnection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            throw new IOException("HTTP " + code);
        }
        return mConnection.getInputStream();
    }

    public int getResponseCode() throws IOException {
        return mConnection.getResponseCode();
    }

    /**
     * The body length the server announced, -1 when it gave none.
     */
    public long getContentLength() {
        String len = mConnection.getHeaderField("Content-Length");
        try {
            return len == null ? -1 : Long.parseLong(len);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void close() {
        if (mConnection != null) {
            mConnection.disconnect();
        }
    }
}
