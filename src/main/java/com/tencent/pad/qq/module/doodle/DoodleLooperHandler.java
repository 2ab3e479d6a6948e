package com.tencent.pad.qq.module.doodle;

import android.os.Handler;
import android.os.Message;

class DoodleLooperHandler extends Handler {
    final DoodleManager$DoodleLooperThread thread;

    DoodleLooperHandler(DoodleManager$DoodleLooperThread doodleLooperThread) {
        this.thread = doodleLooperThread;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 366:
                if (!this.thread.manager.mAttached) {
                    this.thread.manager.mAttached = true;
                    if (this.thread.manager.mTextView != null) {
                        // Text is saved before the picture and loaded after it, the reverse order.
                        this.thread.manager.mTextView.saveTempFiles(DoodleManager.DOODLE_TEMP_FILE_PATH);
                    }
                    if (this.thread.manager.mPicView != null) {
                        this.thread.manager.mPicView.saveTempFiles(DoodleManager.DOODLE_TEMP_FILE_PATH);
                        return;
                    }
                    return;
                }
                return;
            case 367:
                if (this.thread.manager.mAttached) {
                    this.thread.manager.mAttached = false;
                    if (this.thread.manager.mPicView != null) {
                        this.thread.manager.mPicView.loadTempFiles(DoodleManager.DOODLE_TEMP_FILE_PATH);
                    }
                    if (this.thread.manager.mTextView != null) {
                        this.thread.manager.mTextView.loadTempFiles(DoodleManager.DOODLE_TEMP_FILE_PATH);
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
