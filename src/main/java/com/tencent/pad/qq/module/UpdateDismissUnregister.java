/*
 * Dismiss listener that unregisters the manager's message dispatcher from the global UI
 * dispatcher, so update messages stop reaching it once the dialog closes.
 */
package com.tencent.pad.qq.module;

import android.content.DialogInterface;

import com.tencent.padqq.global.GloabalUiMsgDispatcher;

class UpdateDismissUnregister implements DialogInterface.OnDismissListener {
    UpdateDismissUnregister(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(
                manager.msgDispatcher);
    }

    final UpdateManager manager;
}
