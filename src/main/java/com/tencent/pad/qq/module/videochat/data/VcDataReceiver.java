/*
 * Callback interface that is handed each received block of bytes.
 */
package com.tencent.pad.qq.module.videochat.data;

public interface VcDataReceiver {
    void onDataReceived(byte data[]);
}
