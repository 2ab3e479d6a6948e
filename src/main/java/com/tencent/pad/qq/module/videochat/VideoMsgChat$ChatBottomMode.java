package com.tencent.pad.qq.module.videochat;

/**
 * Bottom input state. The code values go from 0 to 3 in declaration order.
 */
public enum VideoMsgChat$ChatBottomMode {
    NORMAL(0x00000),
    INPUTMETHOD(0x00001),
    EMOTION(0x00002),
    DOODLE(0x00003);

    final int code;

    VideoMsgChat$ChatBottomMode(int flag) {
        this.code = flag;
    }

    /**
     * Returns a copy, so callers cannot change the shared values array.
     */
    public static VideoMsgChat$ChatBottomMode[] copyValues() {
        return (VideoMsgChat$ChatBottomMode[]) values().clone();
    }
}
