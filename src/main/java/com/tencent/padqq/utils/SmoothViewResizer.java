package com.tencent.padqq.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Resizes a view by a width/height delta in a number of 10 ms steps, off the UI thread; each step's
 * layout params are applied on the UI thread through ResizeHandlerCallback. One animation runs at a
 * time across all resizers (lock).
 */
public class SmoothViewResizer {
    static final Object lock = new Object();

    final View view;
    final Handler handler;
    int widthDelta;
    int heightDelta;
    int targetWidth;
    int targetHeight;
    int steps;
    int step;
    int stepWidth;
    int stepHeight;
    double fractionalWidth;
    double fractionalHeight;
    double fractionalWidthStep;
    double fractionalHeightStep;
    volatile boolean animating;

    public SmoothViewResizer(View view) {
        this.view = view;
        this.handler = new Handler(Looper.getMainLooper(), new ResizeHandlerCallback(this));
    }

    /** Starts the animation: the view grows by the deltas (negative shrinks) in steps steps. */
    public void resize(int widthDelta, int heightDelta, int steps) {
        if (steps <= 0) {
            throw new IllegalArgumentException("steps must be positive");
        }
        this.widthDelta = widthDelta;
        this.heightDelta = heightDelta;
        this.steps = steps;
        this.stepWidth = widthDelta / steps;
        this.stepHeight = heightDelta / steps;
        this.fractionalWidth = 0;
        this.fractionalHeight = 0;
        this.fractionalWidthStep = (double) (widthDelta % steps) / steps;
        this.fractionalHeightStep = (double) (heightDelta % steps) / steps;
        new ResizeAnimationThread(this).start();
    }

    public boolean isAnimating() {
        return animating;
    }
}
