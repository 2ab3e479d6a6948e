package com.tencent.padqq.module.transfile;

import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.utils.httputils.IProcessor;

/**
 * The common part of a message's file transfer: who and what is transferred, the stop flag and
 * the reporting of transfer statuses to the message and to TransFileController.
 */
public abstract class BaseTransFileProcessor implements FileProcessor, IProcessor {
    /** Message tags (QQMessage.getMsgTag), which pick the transfer kind; tag 4 is an offline file. */
    private static final int MSG_TYPE_PIC = 1;
    private static final int MSG_TYPE_PTT = 2;

    protected final QQMessage message;
    public FileMsg fileMsg;
    public final String selfUin;
    public final String peerUin;
    /** Id of the message. */
    protected final long uniseq;
    /** 0 offline file, 1 picture, 2 voice. */
    public final int transType;
    /** The message tag: 1 picture, 2 voice, 4 offline file. */
    protected final int mediaType;
    /** true uploads (sends), false downloads. */
    public final boolean isSend;
    /** Whether the message is sent to the peer as soon as its upload is done. */
    public final boolean autoSend;
    /** What the server needs besides the path to hand out a received file. */
    protected final String extra;
    private volatile boolean canceled;

    public BaseTransFileProcessor(QQMessage msg, boolean autoSend, boolean isSend) {
        this.message = msg;
        this.autoSend = autoSend;
        this.isSend = isSend;
        this.selfUin = msg.getSelfUin();
        this.peerUin = msg.getFriendUin();
        this.uniseq = msg.getId();
        this.mediaType = msg.getMsgTag();
        this.transType = mediaType == MSG_TYPE_PIC ? 1 : (mediaType == MSG_TYPE_PTT ? 2 : 0);
        this.extra = msg.getOption();
        String content = msg.getMsg();
        if (isSend) {
            fileMsg = new FileMsg(FileMsg.TYPE_SEND, content == null ? null : content.split("#")[0], null);
        } else {
            fileMsg = new FileMsg(FileMsg.TYPE_RECV, null, content);
            if (transType == 1) {
                fileMsg.setLocalPath(TransfileUtile.getPicRevPath(selfUin, content, false));
            } else if (transType == 2) {
                fileMsg.setLocalPath(TransfileUtile.getPttRevPath(selfUin, content, false));
            }
        }
        fileMsg.msgSeq = uniseq;
        fileMsg.busiType = mediaType;
    }

    public FileMsg getFileMsg() {
        return fileMsg;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    /**
     * Reports a transfer status (1000..1005 sending, 2000..2005 receiving) to the message and to
     * the controller's listeners.
     */
    protected void notifyStatus(int status) {
        fileMsg.status = status;
        message.update(TransFileController.toMsgStatus(status), fileMsg.transferredSize, fileMsg.fileSize);
        TransFileController.getInstance().notifyStatus(this, status);
    }

    /**
     * Sets the message status (QQMessage.MSG_STATUS_*) once the transfer is done with.
     */
    protected void setState(int msgStatus) {
        message.setMsgStatus(msgStatus);
    }

    /**
     * Keeps the local path a received file was saved to with the message.
     */
    protected void setSavePath(String path) {
        message.setOption(path);
    }

    public void startTransfer() {
        canceled = false;
        resume();
    }

    /**
     * Goes on with the transfer.
     */
    public void resume() {
    }

    public void restart() {
        canceled = false;
        cleanup();
        fileMsg.transferredSize = 0;
        fileMsg.status = 0;
    }

    public boolean isRetryable() {
        int s = fileMsg.status;
        return canceled || s == 1005 || s == 2004 || s == 2005;
    }

    public void cancel() {
        canceled = true;
        cleanup();
    }

    /**
     * Closes what the transfer holds open.
     */
    public void cleanup() {
        fileMsg.closeInputStream();
        fileMsg.closeOutputStream();
    }
}
