package com.tencent.pad.qq.apps.qqlive.component;

import android.view.View;

/**
 * The home page's left button: back to the featured videos.
 */
class HomeTabClickListener implements View.OnClickListener {

    final QQLiveVideoHomePage homePage;

    HomeTabClickListener(QQLiveVideoHomePage homePage) {
        this.homePage = homePage;
    }

    public void onClick(View v) {
        homePage.showPage(homePage.featurePage);
    }
}
