package com.tencent.pad.qq.module.videochat;

import com.tencent.pad.qq.module.videochat.data.VcDataSender;
import com.tencent.pad.qq.module.videochat.data.VideoChatSettings;

/**
 * Sends each buffer to a fixed peer and session, using the format and size currently in
 * VideoChatSettings at send time.
 */
class VideoDataSender implements VcDataSender {
    final VideoFuncWrapper wrapper;
    final long peerUin;
    final long sessionId;

    VideoDataSender(VideoFuncWrapper wrapper, long peerUin, long sessionId) {
        this.wrapper = wrapper;
        this.peerUin = peerUin;
        this.sessionId = sessionId;
    }

    @Override
    public void sendData(byte[] buffer, int size) {
        wrapper.vcController.sendVideoData(peerUin, sessionId, buffer, VideoChatSettings.getFormat(),
                VideoChatSettings.getWidth(), VideoChatSettings.getHeight(), size,
                wrapper.frameRate);
    }
}
