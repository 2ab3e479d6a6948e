package com.tencent.pad.qq.module.doodle;

import android.os.Handler;
import android.os.Looper;

/**
 * Background looper thread for save and resume requests. Its handler exists only after run()
 * starts, and requests made before that are lost.
 */
public class DoodleManager$DoodleLooperThread extends Thread {

    private Looper mLooper;
    private Handler mHandler;
    final DoodleManager mManager;
    private boolean mReady = false;

    public DoodleManager$DoodleLooperThread(final DoodleManager doodleManager,
                                            String threadName) {
        super(threadName);
        mManager = doodleManager;
    }

    public void quit() {
        // Clearing the handler first makes later post, save and resume calls no-ops.
        mReady = false;
        mHandler = null;
        if (mLooper != null) {
            mLooper.quit();
        }
    }

    public void post(final Runnable runnable) {
        if (mReady && mHandler != null) {
            mHandler.post(runnable);
        }
    }

    /**
     * Removing before sending keeps at most one pending save, so rapid pauses collapse into one.
     */
    public void requestSave() {
        if (mHandler != null) {
            mHandler.removeMessages(DoodleManager.DOODLE_SAVE_INSTANCE);
            mHandler.sendEmptyMessage(DoodleManager.DOODLE_SAVE_INSTANCE);
        }
    }

    public void requestResume() {
        if (mHandler != null) {
            mHandler.removeMessages(DoodleManager.DOODLE_RESUME_INSTANCE);
            mHandler.sendEmptyMessage(DoodleManager.DOODLE_RESUME_INSTANCE);
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        mHandler = new DoodleLooperHandler(this);
        mLooper = Looper.myLooper();
        // mReady is not volatile, so another thread may see the flag or the handler late.
        mReady = true;
        Looper.loop();
    }
}
