package com.tencent.qqmarket.hd.plugin.core.logic.struct;

/**
 * Kinds of local app management events for statistics.
 */
public enum JceConstants$LocalAppManagerStatType {
    Install,
    Remind_Update,
    Unmatch,
    Uninstall,
    Boot,
    Update;

}
