package com.tencent.qqmarket.hd.plugin.core.logic.struct;

/**
 * Network kinds. Reordering changes ordinal() for each constant.
 */
public enum JceConstants$NetworkType {
    unknown,
    GPRS,
    G3,
    WIFI;

}
