package com.tencent.qqmarket.hd.plugin.core.logic.struct;

/**
 * Picture advert types. The values match the comments: 7 is capped (fixed) traffic and 8 is
 * uncapped (rotating) traffic.
 */
public class JceConstants$PicAdvType {
    /**
     * 流量封顶（定投）
     */
    public static final byte STABLE_TYPE = 7;
    /**
     * 流量不封顶（轮播）
     */
    public static final byte SCOROLLABLE_TYPE = 8;

}
