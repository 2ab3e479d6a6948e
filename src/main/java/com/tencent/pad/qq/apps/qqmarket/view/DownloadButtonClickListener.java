/*
 * Decides what the primary action button does for the software shown in the owning view. It first
 * looks up an existing download record by the APK URL, and if one exists its versionCode selects
 * install, pause, resume or open. With no record, it either opens an installed package that needs
 * no update or builds a new download record from the software fields and starts it. Statistics are
 * recorded for the page and for whether the action was an update or a new download.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import acs.Software;

import android.view.View;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.StaticsCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;
import com.tencent.qqmarket.hd.plugin.core.utils.FileUtils;
import com.tencent.qqmarket.hd.plugin.core.utils.Tools;
import com.tencent.qqmarket.hd.plugin.core.utils.UIToolsAssitant;

/** Handles install, resume, and download actions from the primary action button. */
class DownloadButtonClickListener implements View.OnClickListener {

    /** Owning software view. */
    final SoftwareView softwareView;

    /**
     * Creates the download-button listener.
     *
     * @param softwareView owning software view
     */
    DownloadButtonClickListener(SoftwareView softwareView) {
        this.softwareView = softwareView;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View v) {
        Software software = softwareView.software;
        DownloadInfo downloadInfo =
            ApkCtrl.dlApkGetDownloadInfoFromUrl(software.getApkUrl());
        // A non-null record means a download for this URL already exists, so the button acts on
        // that record's state instead of starting a new download.
        if (null != downloadInfo) {
            // Act on the current download state.
            if (downloadInfo.getVersionCode() == 3) {
                try {
                    // On a false result the download record is removed through ApkCtrl; any
                    // exception from the install is printed and otherwise ignored.
                    boolean installed = FileUtils.installApk(downloadInfo, softwareView.getContext());
                    if (!installed) {
                        ApkCtrl.dlApkRemoveDownloadInfo(downloadInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (downloadInfo.getVersionCode() == 0) {
                // States 0 and 1 both pause the download for this URL, while states 2 and 4 both
                // hand the existing record back to startDownload.
                ApkCtrl.dlApkPauseDownloadApk(software.getApkUrl());
            } else if (downloadInfo.getVersionCode() == 1) {
                ApkCtrl.dlApkPauseDownloadApk(software.getApkUrl());
            } else if (downloadInfo.getVersionCode() == 2) {
                UIToolsAssitant.getInstance().startDownload(softwareView.getContext(), downloadInfo);
            } else if (downloadInfo.getVersionCode() == 4) {
                UIToolsAssitant.getInstance().startDownload(softwareView.getContext(), downloadInfo);
            } else if (downloadInfo.getVersionCode() == 6) {
                // No action for this state.
            } else if (downloadInfo.getVersionCode() == 5) {
                // For state 5 the record's url field, not the APK URL, is passed to
                // openInstallApk.
                FileUtils.openInstallApk(downloadInfo.url, softwareView.getContext());
            }
        } else {
            // needUpdate is checked first: an installed package that needs no update is opened
            // directly, while a missing package or one needing an update goes on to a fresh
            // download.
            boolean needUpdate = ApkCtrl.apkInstallNeedUpdate(
                    software.packageName);
            if (!needUpdate && ApkCtrl.apkInstallHasInstalledPackage(
                    softwareView.software.packageName)) {
                FileUtils.openInstallApk(softwareView.software.packageName,
                    softwareView.getContext());
            } else {
                StaticsCtrl.statAddPageNoPath(PageNo.Content_Software_Details);
                DownloadInfo dl = Tools.createDownloadInfo(software,
                    PageNo.Content_Software_Details);
                dl.setFileMd5(software.title)
                        .setSourcePosition(0)
                        .setRemark(software.remark)
                        .setVersionName(software.iconUrl)
                        .setUrl(software.packageName)
                        .setProgress(software.appId)
                        .setAppId(software.productId)
                        .setVersionCode(0)
                        .setSubPosition(software.getSizeInKb() * 1024)
                        .setAppId(software.sourceId)
                        .setName(software.downloadUrl);
                // priority becomes 1 for an update and 0 for a first download.
                dl.priority = (needUpdate ? (byte) 1 : 0);

                // stateText is parsed as the initial state; a null or non-numeric value such as
                // "abc" throws NumberFormatException and falls back to 0.
                int sta = 0;
                try {
                    sta = Integer.parseInt(software.stateText);
                } catch (NumberFormatException e) {
                    sta = 0;
                }
                dl.setState(sta);
                UIToolsAssitant.getInstance().startDownload(softwareView.getContext(), dl);
                // The counted action follows the same needUpdate choice as priority: update or
                // download.
                StaticsCtrl.statAddColumnCount(needUpdate? 
                		PageNo.Action_Btn_SoftDetail_UpdateApp:
                	PageNo.Action_Btn_SoftDetail_DownloadApp);
            }
        }
    }
}
