/*
 * Ends each SmoothImageSwitcher fade. It marks the switcher busy at start and, at the end,
 * promotes the faded-in image to the background, hides the overlay and starts the queued image, if
 * any.
 */
package com.tencent.pad.qq.component;

import android.view.View;
import android.view.animation.Animation;

class SwitcherAnimationListener implements Animation.AnimationListener {
    final SmoothImageSwitcher switcher;

    SwitcherAnimationListener(SmoothImageSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // idle must be true before the queued image is started below, or setImageDrawableAnimated
        // would refuse it.
        this.switcher.idle = true;

        // The outgoing bitmap is recycled, after a delay, before the background is replaced. After
        // this the layout and the overlay share the new drawable.
        this.switcher.recycleBackground();
        this.switcher.setBackgroundDrawable(this.switcher.fadeView
                .getBackground());
        this.switcher.fadeView.setVisibility(View.INVISIBLE);

        // Starting the queued image clears pendingDrawable, so each queued image is shown once.
        if (this.switcher.pendingDrawable != null) {
            this.switcher.setImageDrawableAnimated(
                    this.switcher.pendingDrawable, true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.switcher.idle = false;
    }
}
