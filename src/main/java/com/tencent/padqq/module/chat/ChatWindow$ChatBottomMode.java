package com.tencent.padqq.module.chat;

public enum ChatWindow$ChatBottomMode {
    /**
     * 标准
     */
    NORMAL(0),
    /**
     * 输入法
     */
    INPUTMETHOD(1),
    /**
     * 表情
     */
    EMOTION(2),
    /**
     * 涂鸦
     */
    DOODLE(3);
    /**
     * Numeric code for each mode; nothing in the code shown reads it.
     */
    final int code;

    private ChatWindow$ChatBottomMode(int code) {
        this.code = code;
    }

}
