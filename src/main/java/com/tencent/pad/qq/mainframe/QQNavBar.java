/*
 * Connects the tab widget, the two popup buttons, the network icon and the unread indicator with
 * the nav frame and stage manager that attach fetches from the components manager. Each button
 * opens one popup sized and placed over the nav frame, which fades out and turns invisible
 * meanwhile. refresh shows the frame again only when both popup fields are null. attach must run
 * before bindViews and before any button click, because both rely on the frame. The message box
 * listener registered in attach is removed in onDestroy.
 */
package com.tencent.pad.qq.mainframe;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQTabWidget;
import com.tencent.pad.qq.component.SmoothImageSwitcher;
import com.tencent.pad.qq.mainframe.base.IQQComponentsManager;
import com.tencent.pad.qq.mainframe.base.QQComponent;
import com.tencent.pad.qq.mainframe.base.QQNavBarStatusData;
import com.tencent.pad.qq.mainframe.base.SkinManagerViews;
import com.tencent.pad.qq.module.messagebox.GlobalMessageBox;

/**
 * The nav bar of the main layout: its tabs switch the pages of the nav frame, its settings button
 * opens the settings popup and its skin button the skin popup, each over the nav frame.
 */
public class QQNavBar implements QQComponent {
    public static final String TAG = "QQNavBar";

    private final Context context;
    private PadQQTabWidget tabWidget;
    private ImageView netStateView;
    private final View.OnClickListener clickListener = new NavBarClickListener(this);
    private final MessageBoxChangedListener messageBoxListener = new MessageBoxChangedListener(this);

    View unreadIndicator;
    QQNavFrame pageContainer;
    QQStageManager stageManager;
    PopupWindow popupWindow;
    PopupWindow secondPopupWindow;
    final Animation showAnimation;
    private final Animation hideAnimation;

    public QQNavBar(Context context) {
        this.context = context;
        showAnimation = new AlphaAnimation(0.0F, 1.0F);
        showAnimation.setDuration(300L);
        hideAnimation = new AlphaAnimation(1.0F, 0.0F);
        hideAnimation.setDuration(300L);
    }

    /** Binds the views of the main layout now holding the components. */
    public void bindViews(PadQQTabWidget tabWidget, ImageButton settingsButton, ImageButton skinButton, ImageView netStateView,
            SmoothImageSwitcher imageSwitcher) {
        this.tabWidget = tabWidget;
        this.netStateView = netStateView;
        tabWidget.setOnTabItemSelectedListener(new TabItemSelectedListener(this));
        tabWidget.setOnSelectedViewClickListener(new TabSelectedViewClickListener(this));
        settingsButton.setOnClickListener(clickListener);
        skinButton.setOnClickListener(clickListener);
        unreadIndicator = tabWidget.findViewById(R.id.navbar_recentContacts_newmsg);
        // Pushes the current message box state once, so the listener starts from it before any
        // change arrives.
        messageBoxListener.onMessageBoxDataChanged(GlobalMessageBox.getInstance());
        refresh();
    }

    /** The selected tab, to be selected again in the next layout. */
    public QQNavBarStatusData saveStatus() {
        // Open popups are closed first, so none outlives the layout being saved.
        dismissPopups();
        QQNavBarStatusData data = new QQNavBarStatusData();
        // Records whether the frame is visible and the selected tab index, or -1 without a tab
        // widget.
        data.update(pageContainer != null && pageContainer.getVisibility() == View.VISIBLE,
                tabWidget != null ? tabWidget.getSelectedIndex() : -1);
        return data;
    }

    public void restoreStatus(QQNavBarStatusData data) {
        // The value of getHeight is used as the tab index, and a value below 0 selects nothing.
        // tabWidget must already be bound.
        if (data != null && data.getHeight() >= 0) {
            tabWidget.setCurrentTab(data.getHeight());
        }
    }

    /** Shows the current network state and the page frame when no popup covers it. */
    public void refresh() {
        if (netStateView != null) {
            // The icon shows only while the network is unavailable.
            netStateView.setVisibility(QQ3.getInstance().isNetworkAvailable() ? View.GONE : View.VISIBLE);
        }
        // A refresh while either popup is open leaves the frame hidden.
        if (pageContainer != null && popupWindow == null && secondPopupWindow == null
                && pageContainer.getVisibility() != View.VISIBLE) {
            pageContainer.setVisibility(View.VISIBLE);
        }
    }

    private void dismissPopups() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (secondPopupWindow != null) {
            secondPopupWindow.dismiss();
        }
    }

    /** Shows popup over the page frame, which fades out while the popup is up. */
    private void showOverPages(PopupWindow popup) {
        Rect rect = new Rect();
        // The popup goes at the frame's visible top left in global coordinates and takes the
        // frame's full width and height.
        pageContainer.getGlobalVisibleRect(rect);
        popup.setWidth(pageContainer.getWidth());
        popup.setHeight(pageContainer.getHeight());
        pageContainer.clearAnimation();
        pageContainer.startAnimation(hideAnimation);
        // INVISIBLE keeps the frame's layout size, which the next popup's size is read from.
        pageContainer.setVisibility(View.INVISIBLE);
        popup.showAtLocation(pageContainer, Gravity.LEFT | Gravity.TOP, rect.left, rect.top);
    }

    /** The settings button: opens the settings popup. */
    void onMainButtonClick() {
        // Ignored while this popup is open, or before attach has supplied the frame.
        if (popupWindow != null || pageContainer == null) {
            return;
        }
        // Closes the other popup first, so at most one covers the frame.
        dismissPopups();
        SystemSettings2 settings = new SystemSettings2(context);
        popupWindow = settings.getPopupWindow();
        popupWindow.setOnDismissListener(new NavBarPopupDismissListener(this));
        showOverPages(popupWindow);
    }

    /** The skin button: opens the skin popup. */
    void onSecondButtonClick() {
        if (secondPopupWindow != null || pageContainer == null) {
            return;
        }
        dismissPopups();
        int width = pageContainer.getWidth() / 2;
        // Height keeps the screen's aspect ratio. For example, a frame 1000 wide gives width 500,
        // and a 1280×800 screen then gives height 312. Math.max keeps a zero screen width from
        // dividing by zero.
        int height = width * GlobalManager.getScreenAdapter().getScreenHeight() / Math.max(1, GlobalManager.getScreenAdapter().getScreenWidth());
        SkinManagerViews views = new SkinManagerViews(context, width, height);
        secondPopupWindow = views.getPopupWindow();
        secondPopupWindow.setOnDismissListener(new NavBarSecondPopupDismissListener(this));
        showOverPages(secondPopupWindow);
    }

    @Override
    public void attach(IQQComponentsManager manager) {
        // Fetched by name, so both components must be registered under these names; the casts fail
        // if the names map to other types.
        pageContainer = (QQNavFrame) manager.getComponent("component_nav_frame");
        stageManager = (QQStageManager) manager.getComponent("component_stage_manager");
        // Paired with the removal in onDestroy.
        GlobalMessageBox.getInstance().addListener(messageBoxListener);
    }

    @Override
    public String getName() {
        return "component_nav_bar";
    }

    @Override
    public void onDestroy() {
        dismissPopups();
        GlobalMessageBox.getInstance().removeListener(messageBoxListener);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        // Resuming updates the network icon and the frame's visibility.
        refresh();
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public Bundle saveState() {
        return null;
    }
}
