package com.tencent.pad.qq.apps.qqmarket.view;

import android.os.Handler;
import android.os.Message;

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
            case 3000:
            case 3001:
                mainView.refreshUpdateCount();
                break;
        }
    }
}
