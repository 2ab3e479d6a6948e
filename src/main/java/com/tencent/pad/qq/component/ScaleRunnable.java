/*
 * Animates TouchableImageView's scale over 200 ms. Each frame rebuilds the matrix as the view's
 * rotation followed by a scale about the bounds centre, then constrains and applies it.
 */
package com.tencent.pad.qq.component;

import android.view.animation.Interpolator;

class ScaleRunnable implements Runnable {
    final TouchableImageView view;
    final long startTime;
    final Interpolator interpolator;
    final float targetScale;

    ScaleRunnable(TouchableImageView view, long startTime, Interpolator interpolator, float targetScale) {
        this.view = view;
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.targetScale = targetScale;
    }

    @Override
    public void run() {
        float t = (float) (System.currentTimeMillis() - this.startTime) / 200;
        t = t > 1f ? 1f : t;
        float interpolated = this.interpolator.getInterpolation(t);
        // Scale moves from targetScale at interpolation 0 to baseScale at interpolation 1. For
        // example, a target of 2, a base of 1 and an interpolation of 0.5 give (1 - 2) * 0.5 + 2 =
        // 1.5.
        float scale = (this.view.baseScale - this.targetScale) * interpolated + this.targetScale;
        this.view.matrix.reset();
        this.view.matrix.postRotate(this.view.rotation);
        this.view.matrix.postScale(scale, scale, view.bounds.centerX(), view.bounds.centerY());
        this.view.constrainImage(true, true);
        this.view.setImageMatrix(view.matrix);
        // Reposting stops once t reaches 1, so the final scale is baseScale whenever the
        // interpolator returns 1 at 1.
        if (t < 1f) {
            this.view.handler.post(this);
        }
    }
}// end class
