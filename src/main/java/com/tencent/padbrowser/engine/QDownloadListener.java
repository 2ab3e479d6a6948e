package com.tencent.padbrowser.engine;

import android.webkit.DownloadListener;

/**
 * A link the web view can't show is downloaded instead, and the downloads are shown.
 */
public class QDownloadListener implements DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        AppEngine.getInstance().getDownloadManager().addTask(url, contentDisposition, mimetype, contentLength);
        AppEngine.getInstance().getMainHandler().obtainMessage(MainHandler.MSG_SHOW_DOWNLOAD).sendToTarget();
    }
}
