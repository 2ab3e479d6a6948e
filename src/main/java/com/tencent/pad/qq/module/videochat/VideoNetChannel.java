/*
 * Network channel for the video engine. Call packets go out unchanged through QQ3's
 * sendVideoPacket, with null as the first argument, and session logs are discarded.
 */
package com.tencent.pad.qq.module.videochat;

import com.tencent.pad.qq.QQ3;
import com.tencent.qq.video.AbstractNetChannel;

class VideoNetChannel extends AbstractNetChannel {
    final VideoChatControllerImpl controller;

    VideoNetChannel(VideoChatControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void sendVideoCall(byte[] data) {
        QQ3.getInstance().sendVideoPacket(null, data);
    }

    @Override
    public void sendSessionLog(String log) {
    }
}
