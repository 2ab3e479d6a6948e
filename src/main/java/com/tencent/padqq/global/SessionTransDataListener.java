/*
 * Adapts TransFileController's transfer callbacks to the SessionManager. File-server updates and
 * status or progress updates for the message identified by uin, peerUin, type and rowid are each
 * forwarded unchanged to the matching SessionManager setter.
 */
package com.tencent.padqq.global;

import com.tencent.padqq.module.transfile.TransFileController;

class SessionTransDataListener implements TransFileController.TransDataUpdateListener {
    final SessionManager sessionManager;

    SessionTransDataListener(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void onFileServerUpdate(String uin, String peerUin, int type, long rowid, String fileServer, long fileSize) {
        sessionManager.setSessionMsgFileServer(uin, peerUin, type, rowid, fileServer, fileSize);
    }

    @Override
    public void onTransStatusUpdate(String uin, String peerUin, int type, long rowid, int status, long fileUploadedSize, long fileTotalSize) {
        sessionManager.setSessionMsgStatusDetailed(uin, peerUin, type, rowid, status, fileUploadedSize, fileTotalSize);
    }
}
