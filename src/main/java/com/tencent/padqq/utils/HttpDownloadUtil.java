/*
 * Fetches one URL with a GET and streams the reply body into a local file. It opens the
 * connection, checks the status, creates the parent folders and copies in 8 KB blocks, and the
 * finally block closes both streams and disconnects on every path.
 */
package com.tencent.padqq.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET of a URL into a file.
 */
public class HttpDownloadUtil {
    private static final String TAG = "HttpDownloadUtil";
    /**
     * Milliseconds, used for both the connect and the read timeout, so a server that stalls makes
     * the call fail after 30 seconds of waiting.
     */
    private static final int TIMEOUT = 30000;

    /**
     * Saves the body of a 200 reply to dst; on any failure dst is removed and false returned.
     */
    public static boolean download(URL url, File dst) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            if (dst.getParentFile() != null) {
                dst.getParentFile().mkdirs();
            }
            in = conn.getInputStream();
            out = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            QQLog.e(TAG, "download " + url, e);
            // An IOException from connecting, reading or writing lands here: it is logged with the
            // URL and the file at dst is deleted before false is returned.
            dst.delete();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
