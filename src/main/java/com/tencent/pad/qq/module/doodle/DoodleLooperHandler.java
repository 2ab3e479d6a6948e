/*
 * Runs save and restore requests for the manager's two doodle views on the manager's looper
 * thread. DOODLE_SAVE_INSTANCE asks the text view and then the picture view to save temp files
 * under DOODLE_TEMP_FILE_PATH, and DOODLE_RESUME_INSTANCE loads them back in the opposite order.
 * The manager's mAttached flag pairs the two requests: a save runs only while the flag is false
 * and sets it, and a resume runs only while it is true and clears it. Repeated messages of one
 * kind therefore do nothing until the other kind arrives.
 */
package com.tencent.pad.qq.module.doodle;

import android.os.Handler;
import android.os.Message;

class DoodleLooperHandler extends Handler {
    final DoodleManager.DoodleLooperThread thread;

    DoodleLooperHandler(DoodleManager.DoodleLooperThread doodleLooperThread) {
        this.thread = doodleLooperThread;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case DoodleManager.DOODLE_SAVE_INSTANCE:
                if (!this.thread.mManager.mAttached) {
                    this.thread.mManager.mAttached = true;
                    // Either view may be null. The flag is still flipped, so a later resume runs
                    // for whichever views exist at that point.
                    if (this.thread.mManager.mTextView != null) {
                        this.thread.mManager.mTextView.saveTempFiles(DoodleManager.DOODLE_TEMP_FILE_PATH);
                    }
                    if (this.thread.mManager.mPicView != null) {
                        this.thread.mManager.mPicView.saveTempFiles(DoodleManager.DOODLE_TEMP_FILE_PATH);
                        return;
                    }
                    return;
                }
                return;
            case DoodleManager.DOODLE_RESUME_INSTANCE:
                if (this.thread.mManager.mAttached) {
                    this.thread.mManager.mAttached = false;
                    if (this.thread.mManager.mPicView != null) {
                        this.thread.mManager.mPicView.loadTempFiles(DoodleManager.DOODLE_TEMP_FILE_PATH);
                    }
                    if (this.thread.mManager.mTextView != null) {
                        this.thread.mManager.mTextView.loadTempFiles(DoodleManager.DOODLE_TEMP_FILE_PATH);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
