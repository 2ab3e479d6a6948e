package com.tencent.pad.qq.component;

/**
 * Told when a CustomHorizontalScrollView's fling starts and when it has come to rest.
 */
public interface FlingListener {
    void onFlingStart();

    void onFlingEnd();
}
