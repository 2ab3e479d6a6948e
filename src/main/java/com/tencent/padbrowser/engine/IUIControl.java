package com.tencent.padbrowser.engine;

import android.os.Handler;

/**
 * A bar or panel of the browser's screen that lays itself out again on rotation.
 */
public interface IUIControl {

    void autoLayout();

    Handler getUIHandler();

    void onOrientationChange(int orientation);
}
