package com.tencent.padqq.utils;

import android.view.animation.Interpolator;

/**
 * Runs an animation backwards: 1 - t.
 */
public class ReverseInterpolater implements Interpolator {
    public float getInterpolation(float input) {
        return 1.0f - input;
    }
}
