package com.tencent.qqmarket.hd.plugin.core.logic.struct;

/**
 * One app installed on the device, as the market's app manager lists it.
 */
public class AllApkInfo {
    public String appName = "";
    public String packageName = "";
    public int versionCode;
    public String versionName = "";
    public int flags;
    public int icon;
    /** False for system apps that were never updated. */
    public boolean removable = true;
    public String signatureMd5 = "";
    public long apkSize;
}
