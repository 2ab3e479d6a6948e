/*
 * Reacts to package and installed-list messages for a DownloadManagerView. Install and uninstall
 * messages redraw the adapter and then refresh the whole view. An installed-list refresh message
 * only redraws the adapter rows.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.os.Handler;
import android.os.Message;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;

class DownloadManagerRefreshHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_Constant.MSG_packageInstall:
            case MSG_Constant.MSG_packageunInstall:
                {
                    view.adapter.notifyDataSetChanged();
                    view.refresh();
                    break;
                }
            case MSG_Constant.MSG_REFRESH_INSTALLED_APK_LIST:
                view.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    final DownloadManagerView view;

    DownloadManagerRefreshHandler(DownloadManagerView view) {
        super();
        this.view = view;
    }
}
