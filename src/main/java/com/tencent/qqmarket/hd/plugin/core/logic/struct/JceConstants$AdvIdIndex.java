package com.tencent.qqmarket.hd.plugin.core.logic.struct;

/**
 * Advert slot index bases: scrollable slots start at 0, stable slots at 100.
 */
public class JceConstants$AdvIdIndex {
    public static final byte Adv_Scrollable = 0;
    public static final byte Adv_Stable = 100;
}
