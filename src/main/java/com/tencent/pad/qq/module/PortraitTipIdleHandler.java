/*
 * Idle handler that waits until the portrait crop screen's queue is idle. It then sizes the user
 * center frame from an intent width and shows a non-interactive tip popup centered on the nav
 * frame. The popup is stored on the screen until it is dismissed.
 */
package com.tencent.pad.qq.module;

import android.os.MessageQueue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pad.qq.component.SimplePopupBuilder;

class PortraitTipIdleHandler implements MessageQueue.IdleHandler {
        PortraitTipIdleHandler(CropImagePortrait portrait) {
            this.portrait = portrait;
        }

        @Override
        public boolean queueIdle() {
            View frame = portrait.findViewById(R.id.component_userCenter);
            // The width is half the passed width minus 30; with the default of 800 this is 370,
            // and with 1280 it is 610.
            frame.getLayoutParams().width = portrait.getIntent().getIntExtra(CropImagePortrait.EXTRA_WIDTH_PORT, 800) / 2 - 30;
            
            portrait.popupWindow = SimplePopupBuilder.obtainPaqQQPopupWindow(portrait,
                    2, 0);
            portrait.popupWindow.setTouchable(false);
            portrait.popupWindow.setFocusable(false);
            
            View content = LayoutInflater.from(portrait).inflate(R.layout.crop_image_tip, null);
            TextView tips = (TextView) content.findViewById(R.id.tipMsg);
            tips.setText(R.string.crop_tip_portrait);
            ImageView tipsFadeMask = (ImageView) content.findViewById(R.id.tipImg);
            tipsFadeMask.setImageResource(R.drawable.skin_adjust_img_portrait);
            portrait.popupWindow.setContentView(content);
            portrait.popupWindow.setOnDismissListener(new PortraitTipDismissListener(this));
            portrait.popupWindow.showAtLocation(portrait.navFrame, Gravity.CENTER, 0, 0);
            
            // Returning false unregisters this idle handler, so the setup runs only once.
            return false;
        }
        
        final CropImagePortrait portrait;
    }
