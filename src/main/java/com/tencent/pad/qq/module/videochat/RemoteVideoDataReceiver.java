/*
 * Queues remote frames in a FifoBuffer, rotating them first when needed, and runs a
 * RemoteVideoReceiveThread while the running flag is set. start creates that thread only if none
 * is alive; stop clears the flag and tells the preview that drawing is done.
 */
package com.tencent.pad.qq.module.videochat;

import com.QQ.video.codec.NativeCommon;
import com.tencent.pad.qq.module.videochat.data.FifoBuffer;
import com.tencent.pad.qq.module.videochat.data.VcDataReceiver;
import com.tencent.pad.qq.module.videochat.data.VideoChatSettings;

public class RemoteVideoDataReceiver
        implements VcDataReceiver
{
    public static final String TAG = "RemoteVideoDataReceiver";

    public static final String THREAD_NAME = "videoDataReceive";
    /**
     * Allocated at the length of the first frame that needs rotation and reused for every later
     * one.
     */
    private byte[] rotatedBuffer;
    RemoteVideoPreview preview = null;

    boolean running = false;

    FifoBuffer frameBuffer = new FifoBuffer();
    private Thread drawingThread;

    public void start()
    {
        this.running = true;
        if ((this.drawingThread == null) || (!this.drawingThread.isAlive()))
        {
            this.drawingThread = new RemoteVideoReceiveThread(this,
                    "RemoteVideoDataReceiver_mDrawingThread");
            this.drawingThread.start();
        }
    }

    public void setPreview(RemoteVideoPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onDataReceived(byte[] data) {
    }

    public void receiveRotatedFrame(byte[] data, int rotateTime)
    {
        int angleIndex = VideoChatSettings.adjustAngle(rotateTime);
        // Index 0 means no rotation, so the frame is queued as it is, without copying.
        if (angleIndex == 0) {
            this.frameBuffer.put(data);
            return;
        }

        if (this.rotatedBuffer == null) {
            this.rotatedBuffer = new byte[data.length];
        }
        // The frame is rotated as 320 by 240 RGB565, whatever VideoChatSettings holds.
        NativeCommon.RotateRGB565(this.rotatedBuffer, data,
                320,
                240,
                VideoChatSettings.ROTATE_ANGLES[angleIndex]);
        this.frameBuffer.put(this.rotatedBuffer);
    }

    public void stop()
    {
        this.running = false;
        if (this.preview != null)
            this.preview.onDrawCompleted();
    }
}
