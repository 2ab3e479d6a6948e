package com.tencent.padqq.module.sysmsg;

import com.tencent.msfqq2011.im.bean.SystemMsg;
import com.tencent.padqq.module.chat.session.QQMessage;

/**
 * One entry of the system message list (friend and troop requests and answers): the message and
 * what it decodes to.
 */
public class AddFriendSysMsgInfo {
    private final QQMessage message;

    /**
     * With read, the message is marked read as it is listed.
     */
    public AddFriendSysMsgInfo(QQMessage message, boolean read) {
        this.message = message;
        if (read) {
            message.markRead();
        }
    }

    public QQMessage getMessage() {
        return message;
    }

    public QQMessage getRecord() {
        return message;
    }

    public QQMessage getMsgItem() {
        return message;
    }

    /** What the message decodes to, with the id of its record (the answer's result is kept there). */
    public SystemMsg getSystemMsg() {
        SystemMsg systemMsg = message.getSystemMsg();
        systemMsg.msgId = message.getId();
        return systemMsg;
    }
}
