/*
 * Wraps one FileMsg for a transfer list, together with a done flag and a PercentObj tied to that
 * FileMsg.
 */
package com.tencent.pad.qq.module;

import com.tencent.gqq2010.core.comm.FileMsg;
import com.tencent.pad.qq.module.transfer.PercentObj;

public class SendRevFileDataModel{
    private long size;
    private int type;
    private String name;
    private String dir;
    private boolean done = false;
    PercentObj percent;

    private FileMsg fileMsg;

    public FileMsg getFileMsg() {
        return fileMsg;
    }

    /**
     * Size, type, name and directory are copied at call time, so later changes to the FileMsg show
     * through getFileMsg but not in these copies; a new PercentObj replaces the old one.
     */
    public void setFileMsg(FileMsg fileMsg) {
        this.size = fileMsg.fileSize;
        this.type = fileMsg.fileType;
        this.name = fileMsg.fileName;
        this.dir = fileMsg.filePath;
        this.fileMsg = fileMsg;
        this.percent = new PercentObj(fileMsg);
    }

    public void setDone(boolean done){
        this.done = done;
    }

    public PercentObj getPercent() {
        return percent;
    }

    public boolean isDone() {
        return done;
    }

}
