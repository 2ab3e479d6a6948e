/*
 * When the self-detail dialog closes, removes the SelfDetail's message dispatcher from the global
 * UI dispatcher. Only then is the SelfDetail released, so its dispatcher is fetched before
 * release.
 */
package com.tencent.pad.qq.mainframe;

import android.content.DialogInterface;

import com.tencent.pad.qq.module.buddyInfo.SelfDetail;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;

final class SelfDetailDismissListener implements DialogInterface.OnDismissListener {
    
    final SelfDetail detail;
    
    SelfDetailDismissListener(SelfDetail selfdetail) {
        detail = selfdetail;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(detail.getMsgDispatcher());
        detail.release();
    }
}
