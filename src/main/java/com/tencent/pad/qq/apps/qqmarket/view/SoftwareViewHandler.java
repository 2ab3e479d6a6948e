/*
 * Routes download and package messages to the owning software view. Progress messages pass a URL
 * with current and total positions. State-change messages pass a DownloadInfo and may show a retry
 * toast. Package install or uninstall events make the view re-read its download state.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.os.Handler;
import android.os.Message;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;

/** Handles download lifecycle messages and refreshes the software detail UI. */
class SoftwareViewHandler extends Handler {

    /** Owning software view. */
    final SoftwareView softwareView;

    /**
     * Creates the message handler.
     *
     * @param softwareView owning software view
     */
    SoftwareViewHandler(SoftwareView softwareView) {
        super();
        this.softwareView = softwareView;
    }

    /** {@inheritDoc} */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case MSG_Constant.MSG_UPDATE_PROGRESS:
                // obj holds the download URL, arg1 the current position and arg2 the total; all
                // three are passed on unchanged.
                String url = (String) msg.obj;
                int curpos = msg.arg1;
                int totle = msg.arg2;
                softwareView.onDownloadProgress(url, curpos, totle);
                break;
            case MSG_Constant.MSG_DOWNLOAD_STATE_CHANGE:
                DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
                softwareView.updateDownloadState(downloadInfo);
                // After the view is updated, a versionCode of 4 also shows the retry hint toast.
                if (downloadInfo.versionCode == 4) {
                    QQMarketApplication.showToast(R.string.install_market_retry_hint);
                }
                break;
            case MSG_Constant.MSG_packageInstall:
            // Install and uninstall share one branch that re-reads the download state; any other
            // message code is ignored.
            case MSG_Constant.MSG_packageunInstall:
            	softwareView.refreshDownloadState();
            	break;
        }
    }
}
