/*
 * Idle handler that waits until the landscape crop screen's message queue is idle. It then sizes
 * the navigation bar and frame from intent extras and shows a non-interactive tip popup centered
 * on the nav frame. The popup is stored on the screen, and the dismiss listener installed here
 * clears that field again.
 */
package com.tencent.pad.qq.module;

import android.os.MessageQueue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pad.qq.component.SimplePopupBuilder;

class LandscapeTipIdleHandler implements MessageQueue.IdleHandler {
        LandscapeTipIdleHandler(CropImageLandscape landscape) {
            this.landscape = landscape;
        }

        @Override
        public boolean queueIdle() {
            View menuNavBar = landscape.findViewById(R.id.component_navBar);
            // A missing extra gives a width of 0 for the bar or the frame.
            menuNavBar.getLayoutParams().width = landscape.getIntent().getIntExtra(CropImageLandscape.EXTRA_NAVBAR_WIDTH, 0);
            menuNavBar = landscape.findViewById(R.id.component_navFrame);
            menuNavBar.getLayoutParams().width = landscape.getIntent().getIntExtra(CropImageLandscape.EXTRA_NAVFRAME_WIDTH, 0);
            
            landscape.popupWindow = SimplePopupBuilder.obtainPaqQQPopupWindow(landscape,
                    2, 0);
            // Not touchable and not focusable, so touches and keys keep going to the crop screen
            // under the tip.
            landscape.popupWindow.setTouchable(false);
            landscape.popupWindow.setFocusable(false);
            
            View content = LayoutInflater.from(landscape).inflate(R.layout.crop_image_tip, null);
            TextView tips = (TextView) content.findViewById(R.id.tipMsg);
            tips.setText(R.string.crop_tip_landscape);
            ImageView tipsFadeMask = (ImageView) content.findViewById(R.id.tipImg);
            tipsFadeMask.setImageResource(R.drawable.skin_adjust_img_landscape);
            landscape.popupWindow.setContentView(content);
            landscape.popupWindow.setOnDismissListener(new LandscapeTipDismissListener(this));
            landscape.popupWindow.showAtLocation(landscape.navFrame, Gravity.CENTER, 0, 0);
            
            // Returning false removes this idle handler from the queue, so the tip is set up and
            // shown only once.
            return false;
        }
        
        final CropImageLandscape landscape;
    }
