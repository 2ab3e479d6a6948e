/*
 * Base class that delivers camera preview frames at a limited rate. queueFrame keeps only the
 * newest frame, replacing any not yet delivered, and a background thread passes it to the
 * subclass's onFrame. start must come before delivery; stop drops the pending frame and lets the
 * thread end after its current pass.
 */
package com.tencent.pad.qq.module.videochat.data;

public abstract class PreviewRecorder {
    public static final String TAG = "PreviewRecorder";

    private Thread recorderThread;
    int frameRate;
    protected PreviewFrame pendingFrame;
    protected byte[] scratchBuffer;
    protected boolean running;

    public PreviewRecorder() {
        this.frameRate = 10;
        this.pendingFrame = null;
        this.scratchBuffer = null;
        this.running = false;
    }

    public void start() {
        this.running = true;
        if (this.recorderThread == null || !this.recorderThread.isAlive()) {
            this.recorderThread = new PreviewRecorderThread(this,
                    "PreviewRecorder");
            this.recorderThread.start();
        }
    }

    protected abstract void onFrame(byte data[], int rotation);

    public void stop() {
        this.pendingFrame = null;
        this.running = false;
    }

    public synchronized void queueFrame(byte data[], int rotation) {
        this.pendingFrame = new PreviewFrame(this, data, rotation);
    }
}
