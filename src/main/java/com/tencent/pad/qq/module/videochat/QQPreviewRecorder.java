/*
 * Sends each frame from the recorder to the current VcDataSender, with its length unchanged.
 */
package com.tencent.pad.qq.module.videochat;

import com.tencent.pad.qq.module.videochat.data.PreviewRecorder;
import com.tencent.pad.qq.module.videochat.data.VcDataSender;

public class QQPreviewRecorder extends PreviewRecorder
{
    private VcDataSender dataSender;

    public QQPreviewRecorder(VcDataSender dataSender)
    {
        this.dataSender = dataSender;
    }

    public void setDataSender(VcDataSender dataSender) {
        this.dataSender = dataSender;
    }

    @Override
    protected void onFrame(byte[] data, int length) {
        // A null sender, whether from the constructor or setDataSender, throws
        // NullPointerException here.
        this.dataSender.sendData(data, length);
    }
}
