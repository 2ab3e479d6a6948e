package com.tencent.pad.qq.framework.launcher.controllerhall;

import android.os.Handler;
import android.os.SystemClock;

/**
 * A value running linearly from 0 to 1 (or back) over a duration, reported about every 33 ms.
 */
public class SymmetricalLinearTween {
    final Handler handler = new Handler();
    final TweenCallback listener;
    final int duration;
    long startTime;
    boolean forward;
    float currentValue;
    boolean running;
    private final Runnable updater = new TweenUpdater(this);

    public SymmetricalLinearTween(int duration, TweenCallback listener) {
        this.duration = duration;
        this.listener = listener;
    }

    /**
     * Runs toward 1 when forward is true, else toward 0, starting from the current value.
     */
    public void start(boolean forward) {
        this.forward = forward;
        long now = SystemClock.uptimeMillis();
        // Continues from the present value, so reversing midway takes only the remaining time.
        float done = forward ? currentValue : 1.0F - currentValue;
        startTime = now - (long) (done * duration);
        if (!running) {
            running = true;
            handler.post(updater);
        }
    }

    public void cancel() {
        handler.removeCallbacks(updater);
        running = false;
    }

    /**
     * Gets each value, the new one first, and the end of the run.
     */
    public interface TweenCallback {
        void onTweenValueChanged(float value, float oldValue);

        void onTweenFinished();
    }
}
