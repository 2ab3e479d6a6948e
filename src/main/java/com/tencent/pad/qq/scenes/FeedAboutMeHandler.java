/*
 * Handler tied to the QZone about-me feed scene whose handleMessage ignores every message it
 * receives.
 */
package com.tencent.pad.qq.scenes;

import android.os.Handler;
import android.os.Message;

class FeedAboutMeHandler extends Handler {
    final QzoneFeedAboutMeScene scene;

    FeedAboutMeHandler(QzoneFeedAboutMeScene scene) {
        this.scene = scene;
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
