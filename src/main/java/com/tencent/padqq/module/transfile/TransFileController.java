package com.tencent.padqq.module.transfile;

import android.os.Bundle;
import android.os.Message;

import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.module.chat.session.QQMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the file transfers of messages, one processor per message (keyed by peer and message id),
 * and tells its listeners and the chat windows about their progress.
 */
public class TransFileController {

    /**
     * Hears about the transfers of all messages.
     */
    public interface TransDataUpdateListener {
        /**
         * An upload is done and the server holds the file at fileServer.
         */
        void onFileServerUpdate(String uin, String peerUin, int type, long rowid, String fileServer, long fileSize);

        /**
         * A transfer moved to status (1000..1005 sending, 2000..2005 receiving).
         */
        void onTransStatusUpdate(String uin, String peerUin, int type, long rowid, int status, long fileUploadedSize, long fileTotalSize);
    }

    private static TransFileController instance;

    final HashMap<String, FileProcessor> processors = new HashMap<String, FileProcessor>();
    /** Signature for file requests, per own uin. */
    public final HashMap<String, byte[]> signatureMap = new HashMap<String, byte[]>();
    private final ArrayList<TransDataUpdateListener> listeners = new ArrayList<TransDataUpdateListener>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized TransFileController getInstance() {
        if (instance == null) {
            instance = new TransFileController();
        }
        return instance;
    }

    String buildTaskKey(String friendUin, long msgId) {
        return friendUin + "_" + msgId;
    }

    /**
     * Starts (or, after a failure, restarts) the transfer of the message's file: an upload when
     * upload is true, else a download.
     */
    public void startTransfer(QQMessage message, boolean upload) {
        executor.execute(new AddProcessorTask(this, message, upload));
    }

    public FileProcessor getTransFileInfo(String friendUin, long msgId) {
        synchronized (processors) {
            return processors.get(buildTaskKey(friendUin, msgId));
        }
    }

    public void stopTransFile(String friendUin, long msgId) {
        FileProcessor processor = getTransFileInfo(friendUin, msgId);
        if (processor != null) {
            processor.cancel();
        }
    }

    /**
     * Stops the transfer and forgets it.
     */
    public void removeTransFile(String friendUin, long msgId) {
        FileProcessor processor;
        synchronized (processors) {
            processor = processors.remove(buildTaskKey(friendUin, msgId));
        }
        if (processor != null) {
            processor.cancel();
        }
    }

    /**
     * Forgets a transfer that has completed.
     */
    public void onTransFinished(String friendUin, long msgId) {
        synchronized (processors) {
            processors.remove(buildTaskKey(friendUin, msgId));
        }
    }

    public void addListener(TransDataUpdateListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(TransDataUpdateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * The message status (QQMessage.MSG_STATUS_*) for a transfer status.
     */
    public static int toMsgStatus(int transStatus) {
        switch (transStatus) {
        case 1003:
        case 1004:
        case 2003:
            return QQMessage.MSG_STATUS_SUCESSFUL;
        case 1005:
        case 2004:
        case 2005:
            return QQMessage.MSG_STATUS_FAILED;
        default:
            return QQMessage.MSG_STATUS_PROCESSING;
        }
    }

    void notifyStatus(BaseTransFileProcessor processor, int status) {
        FileMsg fileMsg = processor.fileMsg;
        ArrayList<TransDataUpdateListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<TransDataUpdateListener>(listeners);
        }
        for (TransDataUpdateListener l : copy) {
            if (status == 1003 && fileMsg.serverPath != null) {
                l.onFileServerUpdate(processor.selfUin, processor.peerUin, processor.message.getChatType(), processor.uniseq,
                        fileMsg.serverPath, fileMsg.fileSize);
            }
            l.onTransStatusUpdate(processor.selfUin, processor.peerUin, processor.message.getChatType(), processor.uniseq,
                    status, fileMsg.transferredSize, fileMsg.fileSize);
        }
        Message msg = GloabalUiMsgDispatcher.getInstance().obtainFileTransMessage(status);
        Bundle data = new Bundle();
        data.putString("chatteruin", processor.peerUin);
        data.putLong("msgid", processor.uniseq);
        msg.setData(data);
        GloabalUiMsgDispatcher.getInstance().sendFileTransMsg(processor.selfUin, msg);
    }
}
