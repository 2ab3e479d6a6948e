package com.tencent.padqq.module.transfile2;

import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.module.transfile.TransFileProcessor;

/**
 * The picture/voice transfer of a nearby-people session (chat type 1001). The file goes through
 * the file server like any C2C transfer; the finished picture is sent on the stranger channel,
 * under the own nickname, anonymously for a temp chat.
 */
public class LbsTransfileProcessor extends TransFileProcessor {
    private final boolean tempChat;
    private int richType;

    public LbsTransfileProcessor(QQMessage msg, boolean tempChat, boolean upload) {
        super(msg, upload);
        this.tempChat = tempChat;
    }

    /** Where a received file is saved. */
    public void setFilePath(String path) {
        setSavePath(path);
    }

    /** The rich-message type of the message (MessageUtil.getRichType of its tag). */
    public void setRichType(int richType) {
        this.richType = richType;
    }

    @Override
    protected void sendPicText(String dataStr) {
        Friends myself = QQAppProxy.QQCore.getAccountDBData(selfUin).getFriendByUin(selfUin);
        String nick = null;
        if (myself != null && myself.nick != null) {
            nick = myself.name != null ? myself.name : myself.nick;
        }
        QQAppProxy.QQCore.sendStrangerMessage(null, selfUin, peerUin, dataStr, (byte) 1, tempChat, nick, "", null,
                uniseq);
    }
}
