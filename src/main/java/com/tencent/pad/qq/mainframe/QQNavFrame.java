package com.tencent.pad.qq.mainframe;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.base.IQQComponentsManager;
import com.tencent.pad.qq.mainframe.base.QQComponent;
import com.tencent.pad.qq.mainframe.base.QQNavPageBase;
import com.tencent.pad.qq.mainframe.generators.QQNavPageGenerator;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds the nav pages (recent contacts, buddies, groups, trends, apps) and shows the one picked in
 * the nav bar; each page belongs to a stage that becomes the current stage with it.
 */
public class QQNavFrame extends FrameLayout implements QQComponent {
    public static final String TAG = "QQNavFrame";

    private final HashMap pages = new HashMap();
    private QQNavPageBase currentPage;

    public QQNavFrame(Context context) {
        super(context);
    }

    public QQNavFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stage whose scenes a page opens. */
    static String getStageName(String pageName) {
        if ("nav_page_trends".equals(pageName)) {
            return "stage_qzone";
        }
        if ("nav_page_app_center".equals(pageName)) {
            return "stage_apps";
        }
        return "stage_im";
    }

    /**
     * Shows the named page, creating it on first use; an unknown name keeps the current page.
     */
    public void switchPage(String pageName) {
        QQNavPageBase page = (QQNavPageBase) pages.get(pageName);
        if (page == null) {
            page = QQNavPageGenerator.generateIMPage(getContext(), pageName);
            if (page == null) {
                return;
            }
            pages.put(pageName, page);
            addView(page.getRootView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT));
        }
        if (page != currentPage) {
            PadApp.hideInputMethod(this);
            if (currentPage != null) {
                currentPage.onPause();
                currentPage.getRootView().setVisibility(View.GONE);
            }
            currentPage = page;
            page.getRootView().setVisibility(View.VISIBLE);
            // A page is prepared by onResume and filled by restoreState.
            page.onResume();
            page.restoreState(null);
        }
        QQStageManager stageManager = GlobalManager.getInstance().getStageManager();
        if (stageManager != null) {
            stageManager.setCurrentStage(getStageName(pageName));
        }
    }

    /** Takes the frame out of the layout it was put in. */
    public void detachViews() {
        clearFocus();
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    @Override
    public void attach(IQQComponentsManager manager) {
    }

    @Override
    public String getName() {
        return "component_nav_frame";
    }

    @Override
    public void onDestroy() {
        Iterator iterator = pages.values().iterator();
        while (iterator.hasNext()) {
            ((QQNavPageBase) iterator.next()).onDestroy();
        }
        pages.clear();
        removeAllViews();
        currentPage = null;
    }

    @Override
    public void onPause() {
        if (currentPage != null) {
            currentPage.onPause();
        }
    }

    @Override
    public void onResume() {
        if (currentPage != null) {
            currentPage.onResume();
            currentPage.restoreState(null);
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public Bundle saveState() {
        return null;
    }
}
