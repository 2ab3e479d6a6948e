/*
 * Dismiss listener that, through the idle handler that created it, sets the portrait crop screen's
 * popupWindow to null once the tip closes.
 */
package com.tencent.pad.qq.module;

import android.widget.PopupWindow;

class PortraitTipDismissListener implements PopupWindow.OnDismissListener {
        PortraitTipDismissListener(PortraitTipIdleHandler idleHandler) {
            this.idleHandler = idleHandler;
        }

        @Override
        public void onDismiss() {
            idleHandler.portrait.popupWindow = null;
        }
        
        final PortraitTipIdleHandler idleHandler;
    }
