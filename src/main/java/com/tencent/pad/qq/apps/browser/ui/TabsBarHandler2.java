/*
 * Updates a tab's icon in the tabs bar from messages. A what 1 message starts a loading animation
 * on the tab at index arg1. A what 2 message stops it and shows the touch icon of the Tab in obj.
 * Both cases draw on the preview image when it exists and is visible, and otherwise on the tab
 * child's favicon view. The running animation is kept in tabsBar.loadingAnimation, so a later what
 * 2 message can stop it.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.tab.Tab;

class TabsBarHandler2 extends Handler {
    final TabsBar tabsBar;

    TabsBarHandler2(TabsBar tabsBar) {
        this.tabsBar = tabsBar;
    }

    @Override
    public void handleMessage(Message message) {
        ImageView imageView = null;
        View childAt;
        switch (message.what) {
            case 1:
                int i = message.arg1;
                // Index arg1 must be below the tab count; otherwise nothing changes.
                if (this.tabsBar.getTabCount() > i) {
                    childAt = this.tabsBar.tabContainer.getChildAt(i);
                } else {
                    childAt = null;
                }
                if (childAt != null) {
                    ImageView imageView2;
                    if (this.tabsBar.previewImage == null || this.tabsBar.previewImage.getVisibility() != View.VISIBLE) {
                        imageView2 = (ImageView) childAt.findViewById(R.id.mtt_ivFavIcon);
                    } else {
                        imageView2 = this.tabsBar.previewImage;
                    }
                    imageView2.setImageResource(R.drawable.mtt_tab_loading_progress);
                    this.tabsBar.loadingAnimation = (AnimationDrawable) imageView2.getDrawable();
                    // Stopping before starting restarts the animation from its first frame, even
                    // if it was already running.
                    this.tabsBar.loadingAnimation.stop();
                    this.tabsBar.loadingAnimation.start();
                }
                break;
            case 2:
                // The shared animation is stopped even when the tab can no longer be shown.
                if (this.tabsBar.loadingAnimation != null) {
                    this.tabsBar.loadingAnimation.stop();
                }
                Tab tab = (Tab) message.obj;
                // The tab's index comes from the tab control when the message is handled, not from
                // the message itself.
                int tabIndex = AppEngine.getInstance().getTabControl().getTabIndex(tab);
                if (this.tabsBar.getTabCount() > tabIndex) {
                    childAt = this.tabsBar.tabContainer.getChildAt(tabIndex);
                } else {
                    childAt = null;
                }
                if (childAt != null) {
                    if (this.tabsBar.previewImage == null || this.tabsBar.previewImage.getVisibility() != View.VISIBLE) {
                        imageView = (ImageView) childAt.findViewById(R.id.mtt_ivFavIcon);
                    } else {
                        imageView = this.tabsBar.previewImage;
                    }
                    Bitmap touchIcon = tab.getTouchIcon();
                    // Without a touch icon, the stopped loading drawable stays on the image.
                    if (touchIcon != null) {
                        imageView.setImageBitmap(touchIcon);
                    }
                }
                break;
            default:
        }
    }
}
