package com.tencent.qqmarket.hd.plugin.core.logic.struct;

/**
 * Kinds of statistics reports.
 */
public enum JceConstants$StatType {
    PageAccess,
    PositionClick,
    LocalAppMgr,
    ColumnClick,
    AdPv,
    AdClick,
    AdDown;

}
