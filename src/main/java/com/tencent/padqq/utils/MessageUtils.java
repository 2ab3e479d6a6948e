package com.tencent.padqq.utils;

import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.module.transfile.TransFileController;
import com.tencent.qphone.base.util.BaseApplication;

/**
 * Message helpers.
 */
public class MessageUtils {
    /**
     * Starts the download of a received picture or voice message that is still new, on wifi only
     * (connection type 1), as Session.autoDownloadFiles does for a whole session.
     */
    public static void autoGetPicAndPtt(QQMessage msg, String selfUin) {
        if (msg.getMsgStatus() == 0 && !msg.isSend() && (msg.getMsgTag() == 1 || msg.getMsgTag() == 2)
                && selfUin != null && selfUin.equals(msg.getSelfUin()) && BaseApplication.getConnInfo() == 1) {
            QQLog.i("MessageUtils", "auto download msgid:" + msg.getId());
            TransFileController.getInstance().startTransfer(msg, false);
        }
    }
}
