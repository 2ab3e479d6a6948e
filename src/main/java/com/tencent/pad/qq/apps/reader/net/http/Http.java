/*
 * Static HTTP helpers. getResponse builds an Apache GET or POST with an optional body, content
 * type and headers, and runs it on a fresh client with connect and read timeouts.
 * openFileHttpInput returns an HttpURLConnection with the same timeouts that is not yet connected.
 * getString drains a stream into UTF-8 text.
 */
package com.tencent.pad.qq.apps.reader.net.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The reader's HTTP: requests to the online reading service and the chapter downloads.
 */
public class Http {

    /**
     * Milliseconds, used both for connecting and for waiting on reads.
     */
    private static final int TIMEOUT = 30000;

    /**
     * Sends a GET (or a POST with the body) with the headers; the caller reads the reply.
     */
    public static HttpResponse getResponse(String url, byte[] body, String method, Header[] headers,
            String contentType, Context context) throws IOException {
        HttpRequestBase request;
        // Any method other than POST, null included, becomes a GET and the body is dropped.
        if ("POST".equalsIgnoreCase(method)) {
            HttpPost post = new HttpPost(url);
            // A POST with a null body goes out without an entity.
            if (body != null) {
                ByteArrayEntity entity = new ByteArrayEntity(body);
                if (contentType != null) {
                    entity.setContentType(contentType);
                }
                post.setEntity(entity);
            }
            request = post;
        } else {
            request = new HttpGet(url);
        }
        if (headers != null) {
            for (Header h : headers) {
                request.addHeader(h);
            }
        }
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        // A new client is made for every call, so no connections or cookies are shared between
        // requests.
        return new DefaultHttpClient(params).execute(request);
    }

    /**
     * An open connection to a file to download.
     */
    public static HttpURLConnection openFileHttpInput(String url, Context context) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        // The connection is not opened yet, so the caller can still set headers before connecting.
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    /**
     * The stream as UTF-8 text (what came before a read error).
     */
    public static String getString(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            // Reads 4096-byte chunks until read returns -1; the stream is not closed here.
            for (int n; (n = in.read(buf)) != -1;) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
        }
        // The bytes are decoded as UTF-8 whatever charset the server used, so text in other
        // charsets comes out garbled.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
