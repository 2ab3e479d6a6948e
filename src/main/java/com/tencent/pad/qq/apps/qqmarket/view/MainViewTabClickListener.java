/*
 * Handles taps on MainView's tab bar. Home, search, update and download map to showTab indexes 0
 * to 3. The tab_hdClient id calls openOrInstallHdClient instead of switching tabs.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.view.View;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.StaticsCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

class MainViewTabClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            break;

        case R.id.tab_home:
            // Only the home tab records column and page statistics when it is selected.
            mainView.showTab(0);
            StaticsCtrl.statAddColumnCount(PageNo.Column_Home);
            StaticsCtrl.statAddPageCount(PageNo.Column_Home);
            break;
        case R.id.tab_search:
            mainView.showTab(1);
            break;
        case R.id.tab_update:
            mainView.showTab(2);
            break;
        case R.id.tab_download:
            mainView.showTab(3);
            break;
        case R.id.tab_hdClient:
            mainView.openOrInstallHdClient();
            break;
        }
    }

    final MainView mainView;

    MainViewTabClickListener(MainView mainView) {
        super();
        this.mainView = mainView;
    }
}
