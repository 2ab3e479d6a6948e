/*
 * Message dispatcher that registers for code 2093 and answers it by having the update manager
 * re-check its local configuration; other codes are ignored.
 */
package com.tencent.pad.qq.module;

import android.os.Message;

import com.tencent.padqq.app.HandlerMsgDispatcher;

class UpdateMsgDispatcher extends
        HandlerMsgDispatcher {
    UpdateMsgDispatcher(UpdateManager manager, short id) {
        super(id);
        registerMessage(2093, PRIORITY_LEVEL_NORMAL);
        this.manager = manager;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
        case 2093:
            manager.checkLocalConfig();
            break;
        default:
            break;
        }
    }
    
    final UpdateManager manager;
}
