/*
 * Requests a page on its own thread, with a POST body when one was given, and reports through a
 * Handler whether its content type is WML. For a WML page it then reads the whole body into
 * memory, sending percentage progress when the length is known. It ends with a finish message
 * carrying the charset, after which getWmlPageContent returns the bytes. init must be called
 * before start.
 */
package com.tencent.padbrowser.engine.wml;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.padbrowser.engine.http.IPostDataBuf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a page and tells whether it is WML (by its content type); a WML page's bytes are kept
 * for the parser. Results go to the handler as WmlDetector messages.
 */
public class DetectThread extends Thread {

    private final Handler mHandler;

    private String mUrl;

    private IPostDataBuf mPostData;

    private byte[] mContent;

    public DetectThread(Handler handler) {
        mHandler = handler;
    }

    public void init(String url, IPostDataBuf postData) {
        mUrl = url;
        mPostData = postData;
    }

    public byte[] getWmlPageContent() {
        return mContent;
    }

    /**
     * Each message's bundle gets the url, so the receiver can tell which request it belongs to.
     */
    private void send(int what, Bundle data) {
        data.putString("url", mUrl);
        Message msg = mHandler.obtainMessage(what);
        msg.setData(data);
        msg.sendToTarget();
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(mUrl).openConnection();
            // Writing a body turns the request into a POST; without post data it stays a GET.
            if (mPostData != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(mPostData.getData());
                out.close();
            }
            // getContentType connects and reads the response headers, so the result is known
            // before any of the body is read.
            String type = conn.getContentType();
            boolean wml = type != null && type.toLowerCase().startsWith("text/vnd.wap.wml");
            Bundle result = new Bundle();
            result.putBoolean("iswml", wml);
            send(WmlDetector.WMLDECTOR_ON_RESULT, result);
            // A non-WML page is left unread, and the connection is dropped in finally.
            if (!wml) {
                return;
            }
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1;) {
                buf.write(b, 0, n);
                if (total > 0) {
                    Bundle progress = new Bundle();
                    // Example: 8000 announced bytes and 4096 received give 51 percent.
                    progress.putInt("progress", buf.size() * 100 / total);
                    send(WmlDetector.WMLDECTOR_ON_PROGRESS, progress);
                }
            }
            in.close();
            mContent = buf.toByteArray();
            String charset = "UTF-8";
            int i = type.toLowerCase().indexOf("charset=");
            if (i >= 0) {
                // Everything after "charset=" is taken, so "text/vnd.wap.wml; charset=utf-8" gives
                // "utf-8".
                charset = type.substring(i + 8).trim();
            }
            Bundle finished = new Bundle();
            finished.putString("charset", charset);
            send(WmlDetector.WMLDECTOR_ON_FINISHLOADING, finished);
        } catch (Exception e) {
            // Any exception, even one after the result was sent, becomes an error message with
            // code -1.
            Bundle error = new Bundle();
            error.putInt("errorcode", -1);
            send(WmlDetector.WMLDECTOR_ON_ERROR, error);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
