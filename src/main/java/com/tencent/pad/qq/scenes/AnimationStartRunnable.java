/*
 * Runnable that starts the AnimationDrawable shown in an image view, so that posting it defers the
 * start to that view's queue.
 */
package com.tencent.pad.qq.scenes;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

class AnimationStartRunnable implements Runnable {
    final QZoneHomePage homePage;
    final ImageView imageView;

    AnimationStartRunnable(QZoneHomePage homePage, ImageView imageView) {
        this.homePage = homePage;
        this.imageView = imageView;
    }

    /**
     * The cast throws ClassCastException unless the view's drawable is an AnimationDrawable.
     */
    @Override
    public void run() {
        ((AnimationDrawable) imageView.getDrawable()).start();
    }
}
