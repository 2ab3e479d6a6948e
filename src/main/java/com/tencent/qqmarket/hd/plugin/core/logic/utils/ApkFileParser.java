package com.tencent.qqmarket.hd.plugin.core.logic.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;

/**
 * Reads what the market needs from a downloaded apk.
 */
public class ApkFileParser {

    /** The signatures the apk is signed with, or null when it can't be read. */
    public static Signature[] getSignaure(String apkPath) {
        PackageInfo info = QQMarketApplication.getAppContext().getPackageManager()
                .getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        return info != null ? info.signatures : null;
    }
}
