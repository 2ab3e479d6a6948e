package com.tencent.padqq.module.chat;

/**
 * 聊天模式
 */
public enum ChatWindow$ChatType {
    /**
     * 群聊
     */
    QGROUP(0),
    /**
     * 视频聊天
     */
    VIDEO(1),
    /**
     * 其它
     */
    OTHER(2);
    /**
     * Numeric code for each mode; nothing in the code shown reads it.
     */
    final int code;

    private ChatWindow$ChatType(int code) {
        this.code = code;
    }

}
