package com.tencent.pad.qq.apps.qqmarket.view;

import android.os.Handler;
import android.os.Message;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;

/** Handles messages for the main market view. */
class MainViewHandler extends Handler {

    /** Owning main view. */
    final MainView mainView;

    /**
     * Creates the message handler.
     *
     * @param mainView owning main view
     */
    MainViewHandler(MainView mainView) {
        super();
        this.mainView = mainView;
    }

    /** {@inheritDoc} */
    @Override
    public void handleMessage(Message msg) {
        // Codes 3000 and 3001 both refresh the update count; every other code is ignored.
        super.handleMessage(msg);

        // Both message codes trigger a refresh of the update count.
        switch (msg.what) {
            case MSG_Constant.MSG_packageInstall:
            case MSG_Constant.MSG_packageunInstall:
                mainView.refreshUpdateCount();
                break;
        }
    }
}
