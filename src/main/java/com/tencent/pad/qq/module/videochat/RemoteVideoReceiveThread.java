/*
 * Polls the receiver's frame buffer while running is true and draws each non-empty frame on the
 * preview. When no frame arrives, or no preview is set, it sleeps 10 ms before polling again. A
 * frame polled while the preview is null is dropped.
 */
package com.tencent.pad.qq.module.videochat;

import java.nio.ByteBuffer;

class RemoteVideoReceiveThread extends Thread {
    final RemoteVideoDataReceiver receiver;

    RemoteVideoReceiveThread(RemoteVideoDataReceiver receiver, String name) {
        super(name);
        this.receiver = receiver;
    }

    @Override
    public void run() {
        while (receiver.running) {
            byte[] data = (byte[]) receiver.frameBuffer.poll();
            if (receiver.preview != null && data != null && data.length > 0) {
                receiver.preview.drawFrame(ByteBuffer.wrap(data));
            } else {
                try {
                    sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
