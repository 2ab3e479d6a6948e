/*
 * Callbacks for the dismissal of the app center and of the bookmark/history panel; MttUIHandler
 * holds a list of these observers.
 */
package com.tencent.pad.qq.apps.browser.ui;

public interface SlideDialogObserver {
    void onAppCenterDismiss();
    
    void onBookmarkHistoryDismiss();
}
