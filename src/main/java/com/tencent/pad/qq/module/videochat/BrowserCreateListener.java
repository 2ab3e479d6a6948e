/*
 * Handles the web view creation hooks for the video chat activity. Before any creation it shows a
 * short toast from the video_browser_disabled string and returns false to the caller. The
 * post-creation callback does nothing.
 */
package com.tencent.pad.qq.module.videochat;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.browser.CustomBrowser;
import com.tencent.pad.qq.apps.browser.IWebViewOnCreate;
import com.tencent.pad.qq.component.PadQQToast;

class BrowserCreateListener implements IWebViewOnCreate {
    final VideoChatActivity2 activity;

    BrowserCreateListener(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(CustomBrowser browser) {
    }

    @Override
    public boolean onBeforeCreate() {
        PadQQToast.makeText(activity, 0, R.string.video_browser_disabled,
                0).show();
        return false;
    }
}
