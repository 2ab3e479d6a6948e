/*
 * Loop behind PreviewRecorder that runs while the recorder is running. It takes the latest pending
 * frame and scales 640x480 and 800x600 frames down to 320x240 in the shared scratch buffer. It
 * hands the frame to onFrame, then sleeps for most of what remains of the frame interval.
 */
package com.tencent.pad.qq.module.videochat.data;

import com.QQ.video.codec.NativeCommon;

class PreviewRecorderThread extends Thread {
    final PreviewRecorder recorder;

    PreviewRecorderThread(PreviewRecorder recorder, String name) {
        super(name);
        this.recorder = recorder;
    }

    @Override
    public void run() {
        int sleepTime = 1000 / this.recorder.frameRate; //frame interval in milliseconds
        while (this.recorder.running) {
            long startTime = System.currentTimeMillis();
            PreviewFrame frame = recorder.pendingFrame;
            if (frame != null) {
                // Other sizes go to onFrame unchanged; a scaled result lives in scratchBuffer,
                // which the next scaled frame overwrites.
                if (frame.data.length != VideoChatSettings.FRAME_SIZE_OF_320X240) {
                    if (recorder.scratchBuffer == null) {
                        recorder.scratchBuffer = new byte[VideoChatSettings.FRAME_SIZE_OF_320X240];
                    }
                    if (frame.data.length == VideoChatSettings.FRAME_SIZE_OF_640X480) {
                        NativeCommon.ZoomNV12(recorder.scratchBuffer, frame.data, 320, 240, 640, 480);
                        recorder.onFrame(recorder.scratchBuffer, frame.rotation);
                    } else if (frame.data.length == VideoChatSettings.FRAME_SIZE_OF_800X600) {
                        NativeCommon.ZoomNV12(recorder.scratchBuffer, frame.data, 320, 240, 800, 600);
                        recorder.onFrame(recorder.scratchBuffer, frame.rotation);
                    } else {
                        recorder.onFrame(frame.data, frame.rotation);
                    }
                } else {
                    recorder.onFrame(frame.data, frame.rotation);
                }
                // Cleared after delivery, unless stop or a newer frame replaced it during onFrame.
                synchronized (recorder) {
                    // Holding the recorder lock, the same lock queueFrame uses, keeps a frame
                    // queued during this check from being cleared.
                    if (recorder.pendingFrame == frame) {
                        recorder.pendingFrame = null;
                    }
                }
            }
            long timeDiff = System.currentTimeMillis() - startTime;
            if (timeDiff < sleepTime) {
                try {
                    // Sleeps about 90% of the remaining time: at 10 fps the interval is 100 ms, so
                    // 30 ms of work leaves 70 ms, and the thread sleeps 70 - 7 = 63 ms.
                    sleep((sleepTime - timeDiff) - (((sleepTime - timeDiff) * 10) / 100));
                } catch (InterruptedException ex) {
                }
            }
        }
    }
}
