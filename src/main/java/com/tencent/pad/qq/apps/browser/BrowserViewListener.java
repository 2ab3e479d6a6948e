/*
 * Reacts to the full-screen manager showing or hiding the main browser's web view, ignoring other
 * views: it toggles the toolbar's full-screen mode and, on hide, puts the web view back into the
 * app's container.
 */
package com.tencent.pad.qq.apps.browser;

import android.view.View;

import com.tencent.pad.qq.mainframe.QQFullScreenViewManager;

class BrowserViewListener implements QQFullScreenViewManager.FullScreenListener {

	BrowserViewListener(QQBrowserApp app) {
		this.app = app;
	}

	final QQBrowserApp app;

	@Override
	public void onFullScreenShown(View view) {
		if (view == app.browser.getView()) {
			MTTBrowserBase.getMttUiHandler(app.context).getToolBar()
					.switchFullScreenMode(true);
		}
	}

	@Override
	public void onFullScreenHidden(View view) {
		if (view == app.browser.getView()) {
			if (app.container != null) {
				app.container.addView(app.browser.getView());
			}
			MTTBrowserBase.getMttUiHandler(app.context).getToolBar()
					.switchFullScreenMode(false);
		}
	}
}
