package com.tencent.pad.qq.apps.qqlive.component;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.pad.qq.component.PadQQTabWidget;

/**
 * Tabs of the video home page: the first shows the featured videos, the second the search, the
 * third the watch history. A page is made the first time its tab is chosen.
 */
class TabSelectListener implements PadQQTabWidget.OnTabItemSelectedListener {

    final QQLiveVideoHomePage homePage;

    TabSelectListener(QQLiveVideoHomePage homePage) {
        this.homePage = homePage;
    }

    public void onTabItemSelected(View selectedView) {
        int index = ((ViewGroup) selectedView.getParent()).indexOfChild(selectedView);
        HomePageContentBase page;
        if (index == 1) {
            if (homePage.secondPage == null) {
                homePage.secondPage = new QQLiveSearchVideoPage(homePage.context, homePage.controller);
            }
            page = homePage.secondPage;
        } else if (index == 2) {
            if (homePage.thirdPage == null) {
                homePage.thirdPage = new QQLiveHistoryVideoPage(homePage.context, homePage.controller);
            }
            page = homePage.thirdPage;
        } else {
            page = homePage.featurePage;
        }
        homePage.showPage(page);
    }
}
