package com.tencent.pad.qq.mainframe.base;

/**
 * A view that scrolls sideways itself raises a request while a finger is down on it, so the sliding
 * stage neither intercepts the touch nor starts a drag of its layers meanwhile.
 */
public class SlidingReminder {
    private static boolean requested = false;

    public static void requestSlide() {
        requested = true;
    }

    public static void cancelRequest() {
        requested = false;
    }

    public static boolean hasBeenRequested() {
        return requested;
    }

    public static void onTouchDown() {
        requestSlide();
    }

    public static void onTouchUp() {
        cancelRequest();
    }
}
