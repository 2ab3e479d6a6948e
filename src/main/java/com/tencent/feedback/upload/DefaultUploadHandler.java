/*
 * Sends upload data by HTTP POST through HttpSender and reports how it went. doUpload takes the
 * source's bytes and posts them to the given address or to Constants.UPLOAD_URL. It reads the
 * reply to decide success and to update CommonInfo's server time and gateway address, then tells
 * the source and, after it, every listener.
 */
package com.tencent.feedback.upload;

import android.content.Context;

import com.tencent.feedback.common.CommonInfo;
import com.tencent.feedback.common.Constants;
import com.tencent.feedback.common.ELog;
import com.tencent.feedback.common.NetUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads by HTTP POST through HttpSender. The reply's first line is "0" when the server took the
 * records; the second line gives the server's time and the third the address it saw the request
 * come from.
 */
public class DefaultUploadHandler implements UploadHandler {
    private static DefaultUploadHandler instance;
    private final Context context;
    private final List<UploadListener> listeners = new ArrayList<UploadListener>();

    private DefaultUploadHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * With a null context, only an existing instance is returned, which may be null.
     */
    public static synchronized UploadHandler getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new DefaultUploadHandler(context);
        }
        return instance;
    }

    public synchronized void addUploadListener(UploadListener listener) {
        listeners.add(listener);
    }

    public void doUpload(AbstractUploadDatas datas, String url, HttpSender.RequestStats stats) {
        // Returning here, or on an empty body below, triggers no callback: neither the source nor
        // any listener hears of it.
        if (datas == null || !datas.isEnable()) {
            return;
        }
        byte[] body = datas.getUploadDatas();
        if (body == null || body.length == 0) {
            return;
        }
        if (stats == null) {
            // A fresh stats object means listeners always receive non-null stats.
            stats = new HttpSender.RequestStats();
        }
        byte[] reply = HttpSender.getInstance(context).send(url != null ? url : Constants.UPLOAD_URL, body,
                NetUtil.getApn(context), stats);
        boolean success = false;
        if (reply != null) {
            try {
                String[] lines = new String(reply, "UTF-8").split("\n");
                // Success needs "0" on the first line. With at least three lines, CommonInfo is
                // also updated; a time that is not a number leaves success true, but the address
                // is then not set.
                success = lines.length > 0 && "0".equals(lines[0].trim());
                CommonInfo info = CommonInfo.getCommonInfo();
                if (success && info != null && lines.length > 2) {
                    info.setServerTime(Long.parseLong(lines[1].trim()));
                    info.setGateIP(lines[2].trim());
                }
            } catch (UnsupportedEncodingException e) {
                success = false;
            } catch (NumberFormatException e) {
                ELog.error("bad server time in reply");
            }
        }
        ELog.info("upload " + (success ? "done" : "failed"));
        datas.onUploadResult(success);
        List<UploadListener> copy;
        synchronized (this) {
            // Listeners are called on a copy and outside the lock, so a listener can be added
            // while others are being told.
            copy = new ArrayList<UploadListener>(listeners);
        }
        for (UploadListener l : copy) {
            l.onUploadEnd(success, stats);
        }
    }
}
