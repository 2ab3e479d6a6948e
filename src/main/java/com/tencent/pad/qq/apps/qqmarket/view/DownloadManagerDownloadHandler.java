/*
 * Receives download messages for a DownloadManagerView on the Handler's thread and passes them to
 * its adapter. A progress message carries the download key string in obj, with the total size in
 * arg1 and the current size in arg2. A state-change message carries a DownloadInfo.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.os.Handler;
import android.os.Message;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;

class DownloadManagerDownloadHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_Constant.MSG_UPDATE_PROGRESS:
                String downloadInfo1 = (String) msg.obj;
                int totalSize = msg.arg1;
                int currentSize = msg.arg2;
                view.adapter.onDownloadProgress(downloadInfo1, totalSize, currentSize);
                break;
            case MSG_Constant.MSG_DOWNLOAD_STATE_CHANGE:
                DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
                // When the info's versionCode is 1, the whole view is refreshed first and the
                // adapter still receives the info afterwards; any other value reaches only the
                // adapter.
                if (downloadInfo.versionCode == 1)
                    view.refresh();
                view.adapter.onDownloadInfo(downloadInfo);
                break;
            default:
                break;
        }
    }

    final DownloadManagerView view;

    DownloadManagerDownloadHandler(DownloadManagerView view) {
        super();
        this.view = view;
    }
}
