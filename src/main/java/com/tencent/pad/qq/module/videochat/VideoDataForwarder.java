/*
 * Passes each received video buffer, with its length, unchanged to the controller's
 * handleReceivedVideoData.
 */
package com.tencent.pad.qq.module.videochat;

class VideoDataForwarder implements IVideoDataReceiver {
    final VideoChatControllerImpl controller;

    VideoDataForwarder(VideoChatControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void onVideoDataReceived(byte[] data, int len) {
        controller.handleReceivedVideoData(data, len);
    }
}
