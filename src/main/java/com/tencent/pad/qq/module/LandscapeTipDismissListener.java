/*
 * Dismiss listener created by LandscapeTipIdleHandler; through that handler it drops the landscape
 * crop screen's popupWindow field once the tip closes.
 */
package com.tencent.pad.qq.module;

import android.widget.PopupWindow;

/**
     * 使用popupWindow展示提醒后，设置popupWindow为null
     * 
     *
     */
    class LandscapeTipDismissListener implements PopupWindow.OnDismissListener {
        LandscapeTipDismissListener(LandscapeTipIdleHandler idleHandler) {
            this.idleHandler = idleHandler;
        }

        @Override
        public void onDismiss() {
            idleHandler.landscape.popupWindow = null;
        }
        
        final LandscapeTipIdleHandler idleHandler;
    }
