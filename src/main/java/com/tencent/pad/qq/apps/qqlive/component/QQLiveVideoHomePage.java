/*
 * Hosts the video section's tabbed home screen. setupViews inflates the tab layout, wires the tab
 * bar and the left action button to listeners, and puts the feature page into the content frame as
 * the current page. showPage swaps pages in that frame. The lifecycle methods forward onShow,
 * onPause and onStop to each of the three page slots that is not null, while onHide reaches only
 * the current page.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.img.QQLiveImageDownloadTask;
import com.tencent.pad.qq.component.PadQQTabWidget;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;

public class QQLiveVideoHomePage {
    private static final String TAG = "QQLiveVideoHomePage";

    private static final String UPDATE_QQLIVE_APK_URL = "http://v.qq.com/json/android/upgradeHD.json";
    // Life control
    boolean initialized = false;

    // The self view
    private View rootView;
    private ImageView actionButton;

    // SubViews
    FrameLayout contentContainer;
    /**
     * secondPage and thirdPage start as null; the lifecycle methods skip any slot still null.
     */
    HomePageContentBase featurePage, secondPage, thirdPage;
    /**
     * Set to the feature page in setupViews; showPage and onHide call it without a null check.
     */
    HomePageContentBase currentPage;

    // Listener
    private View.OnClickListener actionClickListener;
    private PadQQTabWidget.OnTabItemSelectedListener tabSelectedListener;

    // Contexts
    Context context;
    SecondaryContentController controller;

    public QQLiveVideoHomePage(Context context, SecondaryContentController controller) {
        this.context = context;
        this.controller = controller;

        actionClickListener = new HomeTabClickListener(this);
        tabSelectedListener = new TabSelectListener(this);

        setupViews();
    }

    private void setupViews() {
        // Root
        rootView = LayoutInflater.from(this.context).inflate(R.layout.tabhost_main_contents, null);
        actionButton = (ImageView) rootView.findViewById(R.id.fkq_content_left_bt);

        // Content container
        contentContainer = (FrameLayout) rootView.findViewById(R.id.fkq_content_contaner);

        // tab bar
        ((PadQQTabWidget)rootView.findViewById(R.id.fkq_tabhost_main_tab))
                .setOnTabItemSelectedListener(tabSelectedListener);

        // left button (left side)
        actionButton.setOnClickListener(actionClickListener);

        featurePage = new QQLiveFeatureVideoPage(context, controller);
        currentPage = featurePage;
        // The frame is emptied first so it holds only the current page's view.
        contentContainer.removeAllViews();
        contentContainer.addView(featurePage.getView());
    }

    public View getView() {
        return rootView;
    }

    /**
     * Null or empty names return false without a lookup; otherwise getApplicationInfo throws
     * NameNotFoundException when no package matches, which is mapped to false.
     */
    public boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        if (packageName == null || "".equals(packageName))
            return isInstalled;
        try {
            // The GET_UNINSTALLED_PACKAGES flag widens the lookup to packages removed while
            // keeping their data.
            context.getPackageManager().getApplicationInfo(packageName,PackageManager.GET_UNINSTALLED_PACKAGES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * Puts page in the content frame in place of the current one.
     */
    void showPage(HomePageContentBase page) {
        // Selecting the page already shown does nothing, so it gets neither onHide nor onShow.
        if (page == currentPage) {
            return;
        }
        currentPage.onHide();
        currentPage = page;
        contentContainer.removeAllViews();
        contentContainer.addView(page.getView());
        // onShow runs after the view is in the frame.
        page.onShow();
    }

    //////////////////// Ordinary UI Actions ///////////////////////////
    public void onShow() {
        // Unlike onHide, every created page gets onShow, not only the current one.
        if (featurePage != null) featurePage.onShow();
        if (secondPage != null) secondPage.onShow();
        if (thirdPage != null) thirdPage.onShow();
        rootView.requestFocus();
    }

    public void onHide() {
        currentPage.onHide();
    }

    public void onPause() {
        if (featurePage != null) featurePage.onPause();
        if (secondPage != null) secondPage.onPause();
        if (thirdPage != null) thirdPage.onPause();
    }

    public void onDestroy() {
        // The shared image download instance is fetched and then its static reference is set to
        // null.
        QQLiveImageDownloadTask.getInstance();
        QQLiveImageDownloadTask.ins = null;
        if (featurePage != null) featurePage.onStop();
        if (secondPage != null) secondPage.onStop();
        if (thirdPage != null) thirdPage.onStop();
    }
}
