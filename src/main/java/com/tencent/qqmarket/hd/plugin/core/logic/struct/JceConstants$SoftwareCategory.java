package com.tencent.qqmarket.hd.plugin.core.logic.struct;

/**
 * Category id that marks an item as a game.
 */
public class JceConstants$SoftwareCategory {
    public static final int GAME =120; // 游戏的iCategoryId
}
