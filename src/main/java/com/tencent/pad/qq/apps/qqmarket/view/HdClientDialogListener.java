package com.tencent.pad.qq.apps.qqmarket.view;

import acs.Software;

import android.content.DialogInterface;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.StaticsCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;
import com.tencent.qqmarket.hd.plugin.core.utils.Tools;

/** Handles click events on the HD client install/dismiss dialog. */
class HdClientDialogListener implements DialogInterface.OnClickListener {

    /** Owning main view. */
    final MainView mainView;

    /**
     * Creates a listener that downloads or dismisses the HD client.
     *
     * @param mainView owning main view
     */
    HdClientDialogListener(MainView mainView) {
        // Every dialog button runs through onClick; which button was pressed decides between
        // starting the download and only dismissing.
        this.mainView = mainView;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the button index: 0 starts the download, 1 only dismisses, and any other value
        // leaves the dialog open.
        switch (which) {
            case 0: {
                // Build the HD-client Software record and start its download.
                Software software = new Software();
                software.versionLabel = "\u6700\u65b0"; // "latest"
                software.name = "\u5e94\u7528\u5b9dHD"; // "应用宝HD"
                software.title = software.name;
                software.downloadUrl = "http://apps.example/android/down.jsp?appid=92339";
                software.iconUrl = "http://files.example:8080/msoft/icon/180/38381/icon_72.png";
                software.packageName = "com.tencent.qqappmarket.hd";
                // This appId matches the appid in the download URL, so change both together when
                // retargeting the download.
                software.appId = 92339;
                ApkCtrl.dlApkStartDownloadApk(Tools.createDownloadInfo(software,
                        PageNo.UNKNOWN));
                // The stat is counted only after the download request returns, so a throw there
                // skips both the count and the dismiss.
                StaticsCtrl.statAddColumnCount(PageNo.Action_Btn_HDClient_Download);
                dialog.dismiss();
                break;
            }
            case 1:
                dialog.dismiss();
                break;
        }
    }
}
