/*
 * Hosts the software market scene inside a secondary-content frame. createDisplayView inflates the
 * MainView. onCreate initialises the market library, binds the view and sends uploaded statistics.
 * The lifecycle callbacks pass show, hide and low-memory events on to the view. onReturn switches
 * between an in-place software detail panel and the portal, while showSoftwareDetail pushes a
 * separate detail page instead.
 */
package com.tencent.pad.qq.apps.qqmarket;

import acs.Software;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.pad.qq.apps.qqmarket.view.MainView;
import com.tencent.pad.qq.apps.qqmarket.view.SoftwareView;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.MainLogicController;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.StaticsCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

public class QQMarketApp extends QQStageSceneBase {
    private MainView mainView=null;

    public QQMarketApp(Context context, SecondaryContentController controller) {
        super(context, controller);
    }

    public void showSoftwareDetail(Software software){
        // The detail page goes to the base class as a new secondary content entry, unlike the
        // in-place panel that onReturn builds.
        addSecondaryContentAuto(new SoftwareDetailPage(context,software));
    }

    @Override
    public void onStart(Bundle data, Object... args) {
        // This requires mainView to be set. It is null before createDisplayView runs and again
        // after onDestroy.
        mainView.onShow();
    }

    @Override
    public void onCreate() {
        QQMarketApplication.init(context);
        // This replaces the reference set in createDisplayView with the view found under
        // R.id.shrine_secondary.
        mainView = (MainView) findView(R.id.shrine_secondary);
        mainView.init(this);
        StaticsCtrl.statSendUpLoadStatData();
    }

    @Override
    public void onReturn(Bundle data, Object... args) {
        // Only the first argument is read, and it must be a Software or the cast throws
        // ClassCastException. The new panel replaces any earlier one and hides the portal.
        if (args != null && args.length > 0) {
            Software detailItem = (Software) args[0];
            SoftwareView detailView = new SoftwareView(detailItem, context,true);
            FrameLayout softwareLayout = (FrameLayout) mainView.findViewById(R.id.softwarel_detail);
            softwareLayout.removeAllViews();
            softwareLayout.addView(detailView);
            softwareLayout.setVisibility(View.VISIBLE);
            mainView.findViewById(R.id.portal).setVisibility(View.GONE);
        } else {
            // With no argument the detail panel is emptied and hidden, and the portal is shown
            // again.
            FrameLayout softwareLayout = (FrameLayout) mainView.findViewById(R.id.softwarel_detail);
            softwareLayout.removeAllViews();
            softwareLayout.setVisibility(View.GONE);


            mainView.findViewById(R.id.portal).setVisibility(View.VISIBLE);


            // Home column and page statistics are counted once per instance, on the first return
            // that carries no detail item.
            if (firstShow){
                StaticsCtrl.statAddColumnCount(PageNo.Column_Home);
                StaticsCtrl.statAddPageCount(PageNo.Column_Home);
                firstShow = false;
            }
            if (data != null){
                // getInt returns 0 when "Index" is absent, so a bundle without that key selects
                // tab 0.
                int index = data.getInt("Index");
                mainView.showTab(index);
            }
        }
    }

    /**
     * Cleared only in onReturn; volatile makes a change from another thread visible there.
     */
    public volatile boolean firstShow = true;

    @Override
    public void onDestroy() {
        // After this, mainView is null, so any later onStart or onLowMemory call would throw.
        QQMarketApplication.destory();
        mainView.clearDataSources();
        mainView = null;
    }

    @Override
    protected View createDisplayView() {
        mainView = (MainView) inflater.inflate(R.layout.hx_shrine_secondary, null);
        return mainView;
    }

    @Override
    public void onPause() {
        mainView.onHide();
    }

    public void onLowMemory() {
        mainView.onHide();
        MainLogicController.onLowMemory();
    }

}
