package com.tencent.pad.qq.module.videochat;

import com.tencent.pad.qq.module.videochat.data.VcDataSender;
import com.tencent.pad.qq.module.videochat.data.VideoChatSettings;

/**
 * Sends each buffer from this account to a fixed peer, using the format and size currently in
 * VideoChatSettings at send time.
 */
class VideoDataSender implements VcDataSender {
    final VideoFuncWrapper wrapper;
    final long selfUin;
    final long peerUin;

    VideoDataSender(VideoFuncWrapper wrapper, long selfUin, long peerUin) {
        this.wrapper = wrapper;
        this.selfUin = selfUin;
        this.peerUin = peerUin;
    }

    @Override
    public void sendData(byte[] buffer, int size) {
        wrapper.vcController.sendVideoData(selfUin, peerUin, buffer, VideoChatSettings.getFormat(),
                VideoChatSettings.getWidth(), VideoChatSettings.getHeight(), size,
                wrapper.frameRate);
    }
}
