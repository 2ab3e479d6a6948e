package com.tencent.pad.qq.module.videochat;

/**
 * Receives the video frames that the video engine hands back, with their rotation.
 */
interface IVideoDataReceiver {
    void onVideoDataReceived(byte[] data, int rotation);
}
