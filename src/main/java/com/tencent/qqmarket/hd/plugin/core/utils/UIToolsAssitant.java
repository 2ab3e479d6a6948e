package com.tencent.qqmarket.hd.plugin.core.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.ApkDownloadManager;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;

/**
 * Starts downloads from the market's pages, telling the user when one may not start.
 */
public class UIToolsAssitant {

    private static UIToolsAssitant instance;

    public static synchronized UIToolsAssitant getInstance() {
        if (instance == null) {
            instance = new UIToolsAssitant();
        }
        return instance;
    }

    /** Starts the download when the network and storage allow it. */
    public void startDownload(Context context, DownloadInfo info) {
        switch (ApkCtrl.dlApkCanDownload(info)) {
        case ApkDownloadManager.LIMIT_CAN_DOWNLOAD:
            ApkCtrl.dlApkStartDownloadApk(info);
            break;
        case ApkDownloadManager.LIMIT_NOT_WIFI:
            PadQQToast.makeText(context, "设置为仅在WiFi下下载", Toast.LENGTH_SHORT).show();
            break;
        case ApkDownloadManager.LIMIT_OVER_FLOW:
            PadQQToast.makeText(context, "软件超过移动网络下载大小限制", Toast.LENGTH_SHORT).show();
            break;
        default:
            PadQQToast.makeText(context, "存储空间不足", Toast.LENGTH_SHORT).show();
            break;
        }
    }

    /** Goes on with a paused or failed download, under the same limits. */
    public void continueDownload(Context context, DownloadInfo info) {
        startDownload(context, info);
    }
}
