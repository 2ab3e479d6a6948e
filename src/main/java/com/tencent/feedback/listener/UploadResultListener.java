/*
 * Listens for the end of each upload and adds its request and response bytes and its request count
 * to today's traffic. The bytes go under the wifi counter when the network is wifi at the moment
 * the upload ends.
 */
package com.tencent.feedback.listener;

import android.content.Context;

import com.tencent.feedback.common.NetConsumeUtil;
import com.tencent.feedback.common.NetUtil;
import com.tencent.feedback.upload.HttpSender;
import com.tencent.feedback.upload.UploadHandler;

/**
 * Adds every upload's traffic to today's consumption.
 */
public class UploadResultListener implements UploadHandler.UploadListener {
    private final Context context;

    public UploadResultListener(Context context) {
        this.context = context;
    }

    public void onUploadEnd(boolean success, HttpSender.RequestStats stats) {
        if (stats != null) {
            // A negative response size is counted as zero.
            NetConsumeUtil.addConsume(context, "wifi".equals(NetUtil.getApn(context)), stats.requestBytes,
                    Math.max(0, stats.responseBytes), stats.requestCount);
        }
    }
}
