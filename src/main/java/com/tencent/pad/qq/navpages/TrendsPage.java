package com.tencent.pad.qq.navpages;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.pad.qq.mainframe.base.QQNavPageBase;
import com.tencent.pad.qq.module.qzone.QzoneRecentVisitList;

/**
 * The trends (QZone) nav page: the feed rows and the recent visitors of the user's space.
 */
public class TrendsPage extends QQNavPageBase {
    public static final String TAG = "TrendsPage";

    // Set by createRootView, which runs inside the base constructor: no initializer here.
    private QzoneRecentVisitList visitList;

    public TrendsPage(Context context) {
        super(context);
    }

    @Override
    protected View createRootView() {
        visitList = new QzoneRecentVisitList(context);
        return visitList.getView();
    }

    @Override
    public String getPageName() {
        return "nav_page_trends";
    }

    @Override
    public void onDestroy() {
        visitList.onDestroy();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        visitList.onResume();
    }

    @Override
    public void restoreState(Bundle bundle) {
    }
}
