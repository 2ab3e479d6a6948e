package com.tencent.msfqq2011.im;

import com.tencent.msfqq2011.msf.MsfNotice;
import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * Adapter from MSF engine callbacks to MsfQQ's managers and the upper-layer notice.
 */
class NoticeRelay implements MsfNotice {
    final MsfQQ msfQQ;

    NoticeRelay(MsfQQ msfQQ) {
        super();
        this.msfQQ = msfQQ;
    }

    /** The connection opened: the services and managers run, the UI hears it is connected. */
    @Override
    public void onReady() {
        this.msfQQ.serviceCenter.onReady();
        this.msfQQ.cacheAccountManager.onResume();
        this.msfQQ.flowAccountManager.onResume();
        this.msfQQ.notice.onNoticeFlag(true);
    }

    @Override
    public void onStatus(int flag) {
        this.msfQQ.cacheAccountManager.onStateChanged(flag);
        this.msfQQ.flowAccountManager.onStateChanged(flag);
        this.msfQQ.notice.onNoticeCode(flag);
    }

    @Override
    public void onPushResult(FromServiceMsg msg) {
        this.msfQQ.cacheAccountManager.dispatchMessage(msg);
        this.msfQQ.flowAccountManager.onMessage(msg);
        this.msfQQ.notice.onNoticeMessage(msg);
    }

    @Override
    public void onSend(ToServiceMsg msg, SendHandler handler) {
        this.msfQQ.serviceCenter.send(msg, handler);
    }

    /** The sub-service is gone: the managers pause as on a lost connection. */
    @Override
    public void onStop() {
        onConnectionLost();
    }

    @Override
    public void onActionResult(FromServiceMsg msg) {
        if(msg.serviceCmd.equals("TransService.ReqGetSign")) {
            this.msfQQ.dispatchToAccount(msg);
        }
        // the account's UI caches take the answer in before the UI hears of it
        this.msfQQ.cacheAccountManager.dispatchMessage(msg);

        this.msfQQ.notice.onNoticeMessage(msg);
    }

    @Override
    public void onConnectionLost() {
        this.msfQQ.cacheAccountManager.onPause();
        this.msfQQ.flowAccountManager.onPause();
        this.msfQQ.notice.onNoticeFlag(false);
    }
}
