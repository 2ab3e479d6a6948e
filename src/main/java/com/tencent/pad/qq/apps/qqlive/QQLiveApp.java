package com.tencent.pad.qq.apps.qqlive;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.pad.qq.apps.qqlive.component.QQLiveVideoHomePage;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;

/**
 * The video app's scene in the apps stage: the video home page with its featured videos, search
 * and watch history. Details open as secondary content.
 */
public class QQLiveApp extends QQStageSceneBase {

    private QQLiveVideoHomePage homePage;

    public QQLiveApp(Context context, SecondaryContentController controller) {
        super(context, controller);
    }

    @Override
    protected View createDisplayView() {
        homePage = new QQLiveVideoHomePage(context, controller);
        return homePage.getView();
    }

    @Override
    public void onCreate() {
    }

    /** Each time the app is opened (the frame calls onReturn on every open). */
    @Override
    public void onReturn(Bundle bundle, Object... args) {
        homePage.onShow();
    }

    /** Back from another stage. */
    @Override
    public void onStart(Bundle bundle, Object... args) {
        homePage.onShow();
    }

    @Override
    public void onPause() {
        homePage.onPause();
    }

    @Override
    public void onDestroy() {
        homePage.onDestroy();
    }
}
