/*
 * Sends a byte array tagged with a caller-supplied sequence number.
 */
package com.tencent.pad.qq.module.videochat.data;

public interface VcDataSender {
    void sendData(byte[] data, int seq);
}
