/*
 * Receives ApkCtrl messages for UpdateView and keeps its adapter current. Install and uninstall
 * messages redraw the adapter. Progress messages carry the key string in obj, the total size in
 * arg1 and the current size in arg2. Progress messages and state-change DownloadInfo messages
 * reach the adapter only when it implements IDownloadListener.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.os.Handler;
import android.os.Message;

import com.tencent.pad.qq.apps.qqmarket.utils.IDownloadListener;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;

class UpdateViewDownloadHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_Constant.MSG_packageInstall:
            case MSG_Constant.MSG_packageunInstall:
                {
                    updateView.adapter.notifyDataSetChanged();
                    break;
                }
            case MSG_Constant.MSG_UPDATE_PROGRESS:
                String url = (String) msg.obj;
                int totalSize = msg.arg1;
                int currentSize = msg.arg2;
                // Because of this instanceof check, progress and state messages are dropped when
                // the adapter is not an IDownloadListener.
                if (updateView.adapter instanceof IDownloadListener) {
                    updateView.adapter.onDownloadProgress(url, totalSize, currentSize);
                }
                break;
            case MSG_Constant.MSG_DOWNLOAD_STATE_CHANGE:
                DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
                if (updateView.adapter instanceof IDownloadListener) {
                    updateView.adapter.onDownloadInfo(downloadInfo);
                }
                break;
            default:
                break;
        }
    }

    final UpdateView updateView;

    UpdateViewDownloadHandler(UpdateView updateView) {
        super();
        this.updateView = updateView;
    }
}
