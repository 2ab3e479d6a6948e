package com.tencent.pad.qq.apps.browser;

/**
 * Told when the browser's full screen button asks to show the page alone, or to come back.
 */
public interface IMTTFullScreenListener {

    void onEnterFullScreen();

    void onExitFullScreen();
}
