package com.tencent.qqmarket.hd.plugin.core.logic.struct;

/**
 * Account types: 0 and 1.
 */
public class JceConstants$UserType {
    public static final int QQ = 0;
    public static final int MB = 1;
}
