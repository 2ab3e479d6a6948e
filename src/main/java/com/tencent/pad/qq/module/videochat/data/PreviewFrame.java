/*
 * Pairs one preview frame's bytes with its rotation for the recorder thread to pick up.
 */
package com.tencent.pad.qq.module.videochat.data;

class PreviewFrame {
    final PreviewRecorder recorder;
    byte data[];
    int rotation;

    public PreviewFrame(PreviewRecorder param, byte data[], int rotation) {
        recorder = param;
        this.data = data;
        this.rotation = rotation;
    }
}
