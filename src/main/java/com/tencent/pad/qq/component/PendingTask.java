package com.tencent.pad.qq.component;

/**
 * Per-view holder for the adapter's deferred work and its loaded and cancelled flags.
 */
class PendingTask {
    final BaseWhatASmoothAdapter adapter;
    Runnable pendingRunnable;
    boolean loaded = false;
    /** Set once the load has been posted to the adapter's handler. */
    boolean posted = false;
    boolean cancelled = false;

    PendingTask(BaseWhatASmoothAdapter adapter) {
        this.adapter = adapter;
    }
}
