/*
 * Runs on its own thread to register and start one transfer processor for a chat message in the
 * controller's shared `processors` map. The map key is built from the friend UIN and message id.
 * While holding the map's lock it does one of two things: it builds a processor chosen by the
 * message's chat type and stores it, or, if a processor already exists and reports it is
 * retryable, it clears that processor's canceled flag. `startTransfer` or `restart` is then called
 * after the lock is released.
 */
package com.tencent.padqq.module.transfile;

import com.tencent.msfqq2011.im.service.message.MessageUtil;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.module.grouptransfile.GroupPicProcessor;
import com.tencent.padqq.module.transfile2.LbsTransfileProcessor;
import com.tencent.padqq.utils.QQLog;

class AddProcessorTask implements Runnable {

    final QQMessage message;

    final TransFileController controller;

    final boolean upload;

    AddProcessorTask(TransFileController control, QQMessage param,
            boolean isUploader) {
        this.controller = control;
        this.message = param;
        this.upload = isUploader;

    }

    public void run() {
        QQLog.d("TransFileController", "fight..............addProcessorTask...");
        FileProcessor processor = null;
        boolean newAdd = false;
        boolean needRetry = false;
        // The key is built before locking. The same friend UIN and message id always give the same
        // key, so a second request for one message finds the stored processor instead of adding
        // another.
        String uKey = controller
                .buildTaskKey(message.getFriendUin(), message.getId());
        synchronized (controller.processors) {
            if (message.getMsgStatus() == 2) {
                // 状态为2的消息不启动任务
                return;
            }
            if (!controller.processors.containsKey(uKey)) {
                // 如果任务列表中不存在任务，则新加任务
                QQLog.i("TransFileController", "add process to task:" + "id:"
                        + message.getId());
                QQLog.d("TransFileController",
                        "fight..............addProcessorTask...new Add ");
                // A chat type not listed here leaves `processor` null and `newAdd` false, so
                // nothing is stored and nothing is started.
                switch (message.getChatType()) {
                case 0:
                case 1003:
                    processor = new TransFileProcessor(message, upload);
                    controller.processors.put(uKey, processor);
                    newAdd = true;
                    QQLog.i("TransFileController", "add process to task suc:"
                            + "id:" + message.getId());
                    break;
                case 1:
                    processor = new GroupPicProcessor(message, upload);
                    controller.processors.put(uKey, processor);
                    newAdd = true;
                    break;
                case 1001:
                    // A nearby-people (stranger) session: the same transfer, sent on the stranger
                    // channel; a temp chat is one that came through the greeting sender 9999.
                    boolean isTempChat = message.getSenderUin().equals(
                            String.valueOf(9999L));
                    String path = message.getMsg();
                    boolean isSend = message.isSend();
                    LbsTransfileProcessor pro = new LbsTransfileProcessor(message, isTempChat, upload);
                    processor = pro;
                    // Only for received messages is the message text handed to the processor as
                    // its file path; for sent messages no path is set here.
                    if (!isSend) {
                        pro.setFilePath(path);
                    }
                    // The rich type comes from the message tag and is set before the processor is
                    // published in the map.
                    int richType = MessageUtil.getRichType(message
                            .getMsgTag());
                    pro.setRichType(richType);
                    controller.processors.put(uKey, processor);
                    newAdd = true;
                    break;
                }
            } else {
                // id已经存在,如果需要重试,则启动任务
                QQLog.d("TransFileController",
                        "fight..............addProcessorTask... has already existed ");
                processor = controller.processors.get(uKey);
                if (processor != null && processor.isRetryable()) {
                    QQLog.d("TransFileController", "fight..............addProcessorTask... has already existed  retry");
                    QQLog.i("TransFileController", "add process to task retry:" + "id:"
                            + message.getId());
                    needRetry = true;
                }
            }
            // The canceled flag is cleared while the lock is still held, before `restart` is
            // called outside it.
            if (processor != null && needRetry) {
                processor.setCanceled(false);
            }
        } // synchronized
        // `newAdd` is set only in the add branch and `needRetry` only in the existing-entry
        // branch, so at most one of `startTransfer` or `restart` runs. An existing processor that
        // is not retryable gets neither call.
        if (processor != null) {
            if (newAdd) {
                processor.startTransfer();
            } else if (needRetry) {
                processor.restart();
            }
        }
    }
}
