/*
 * Moves the main browser's web view into the global full-screen manager when the engine enters
 * full screen, and leaves full screen on exit, acting only while the app is shown.
 */
package com.tencent.pad.qq.apps.browser;

import android.view.View;

import com.tencent.pad.qq.mainframe.GlobalManager;

// 通用网页全屏
class BrowserFullScreenListener implements IMTTFullScreenListener {
	final QQBrowserApp app;

	BrowserFullScreenListener(QQBrowserApp wBrowserApp) {
		app = wBrowserApp;
	}

	@Override
	public void onEnterFullScreen() {
		if (app.isShown) {
			if (app.container != null) {
				// Empties the normal container so the web view has no parent when it is passed to
				// showFullScreen, since an Android view can have only one parent.
				app.container.removeAllViews();
			}
			GlobalManager.getInstance().getFullScreenViewManager()
					.setFullScreenListener(app.fullScreenViewListener);
			GlobalManager.getInstance().getFullScreenViewManager()
					.showFullScreen((View) app.browser.getView());
		}
	}

	@Override
	public void onExitFullScreen() {
		if (app.isShown) {
			GlobalManager.getInstance().getFullScreenViewManager().exitFullScreen();
			GlobalManager.getInstance().getFullScreenViewManager().setFullScreenListener(null);
		}
	}
}
