/*
 * Overshoot curve. It maps 0 to 0 and 1 to 1, rising past 1 just before the end by an amount set
 * by the tension.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.animation.Interpolator;

class TensionOvershootInterpolator implements Interpolator {
    private static final float OVERSHOOT_TENSION = 1.3F;
    private float mTension;

    public TensionOvershootInterpolator() {
        mTension = OVERSHOOT_TENSION;
    }

    public void reset() {
        // With tension 0 the curve becomes 1 + (f-1)^3, which never exceeds 1.
        mTension = 0.0F;
    }

    public void setItemCount(int i) {
        // Tension is 1.3 divided by the item count, so 4 items give 0.325. A count of zero or less
        // keeps 1.3.
        mTension = i <= 0 ? OVERSHOOT_TENSION : OVERSHOOT_TENSION / (float) i;
    }

    public float getInterpolation(float f) {
        float f1 = f - 1.0F;
        return 1.0F + f1 * f1 * ((1.0F + mTension) * f1 + mTension);
    }
}
