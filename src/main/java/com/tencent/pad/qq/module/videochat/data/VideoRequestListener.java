/*
 * Callback invoked with the uin of an incoming video request.
 */
package com.tencent.pad.qq.module.videochat.data;

public interface VideoRequestListener {
    void onVideoRequest(long requestUin);
}
