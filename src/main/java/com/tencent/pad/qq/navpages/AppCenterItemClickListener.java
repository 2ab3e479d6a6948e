package com.tencent.pad.qq.navpages;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.msfqq2011.msf.WebTokenHelper;
import com.tencent.pad.qq.apps.browser.QQBrowserApp;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.generators.AppsGenerator;

/**
 * Opens the tapped app: mail and the microblog in the browser with the user's login key, every
 * other app as a scene of the apps stage.
 */
class AppCenterItemClickListener implements AdapterView.OnItemClickListener {
    final AppCenterPage page;

    AppCenterItemClickListener(AppCenterPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        int app = AppCenterPage.APP_ICON_RESID[position];
        switch (app) {
            case AppsGenerator.APP_MAIL:
                QQBrowserApp.openApp(QQBrowserApp.MAIL_APP, true);
                break;
            case AppsGenerator.APP_MICRO_BLOG:
                // Without a cached token the page is opened by the token listener later.
                byte[] token = WebTokenHelper.getInstance().getWebToken(false, page.webTokenListener);
                if (token != null) {
                    QQBrowserApp.openWebMicroBlogWithKey(token);
                }
                break;
            default:
                GlobalManager.getInstance().getStageManager().showStage("stage_apps", app, null, new Object[0]);
                break;
        }
    }
}
