package com.tencent.qqmarket.hd.plugin.core.utils;

import android.widget.Toast;

import acs.Software;

import com.tencent.pad.qq.apps.qqmarket.coretools.ResTools;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

import java.util.Locale;

/**
 * Small helpers of the market's pages.
 */
public class Tools {

    /** "12%". */
    public static String getPercentString(int percent) {
        return percent + "%";
    }

    /** A size for people: "1.5 MB", "320 KB" or "12 B". */
    public static String byteToString(long bytes) {
        if (bytes >= 1024L * 1024L) {
            return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
        }
        if (bytes >= 1024L) {
            return String.format(Locale.US, "%d KB", bytes / 1024L);
        }
        return bytes + " B";
    }

    public static int getPXfromDP(int dp) {
        float density = QQMarketApplication.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** Percent of a download done: its downloaded size (sourcePosition) of its total (subPosition). */
    public static int calcDownloadingProcess(DownloadInfo info) {
        if (info == null || info.subPosition <= 0) {
            return 0;
        }
        long percent = 100L * info.sourcePosition / info.subPosition;
        return (int) Math.min(100L, Math.max(0L, percent));
    }

    /**
     * A new download of the software, waiting to start: name is its download address, url its
     * package, fileMd5 its name, versionName its icon, subPosition its size in bytes.
     */
    public static DownloadInfo createDownloadInfo(Software software, PageNo pageNo) {
        DownloadInfo info = new DownloadInfo();
        info.name = software.downloadUrl;
        info.url = software.packageName;
        info.fileMd5 = software.title;
        info.versionName = software.iconUrl;
        info.subPosition = software.getSizeInKb() * 1024;
        info.progress = software.productId;
        info.errorCode = software.softId;
        info.retryCount = software.fileId;
        info.remark = software.versionName;
        info.pageNo = pageNo;
        info.versionCode = DownloadInfo.STATE_WAITTING;
        try {
            info.setState(Integer.parseInt(software.versionCode));
        } catch (NumberFormatException e) {
            info.setState(0);
        }
        return info;
    }

    /** Tells the user a request failed: its message, else that the network or server is down. */
    public static void showErrorString(int network, int status, String message) {
        if (message != null && message.length() > 0) {
            PadQQToast.makeText(QQMarketApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            QQMarketApplication.showToast(network != 0 ? ResTools.getRidmarket_network_inavailable()
                    : ResTools.getRidmarket_sever_inavailable());
        }
    }
}
