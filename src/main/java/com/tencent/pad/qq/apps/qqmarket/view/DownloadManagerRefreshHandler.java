package com.tencent.pad.qq.apps.qqmarket.view;

import android.os.Handler;
import android.os.Message;

/**
 * 3000 and 3001 redraw and also refresh the manager view. 1501 only redraws.
 */
class DownloadManagerRefreshHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3000:
            case 3001:
                {
                    view.adapter.notifyDataSetChanged();
                    view.refresh();
                    break;
                }
            case 1501:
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
