package com.tencent.qqmarket.hd.plugin.core.logic.struct;

/**
 * Sort keys for ranked lists: score, publish time or download count.
 */
public class JceConstants$RankType {
    public static final byte Score = 0;
    public static final byte Publishtime = 1;
    public static final byte Download = 2;
}
