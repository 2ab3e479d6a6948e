/*
 * Listens on the account dispatcher for UI_FRIENDS only. On each such message it removes any
 * queued what-20000 message from the detail view's timeoutHandler and redraws the detail views;
 * other codes are ignored.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.os.Message;

import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;

class DetailMessageDispatcher extends HandlerMsgDispatcher{
    final CommonBuddyDetail detail;
    
    DetailMessageDispatcher(CommonBuddyDetail detail_, String account, short dispatcherType){
        super(account, dispatcherType);
        registerMessage(AppCmdConstants.UI_FRIENDS, PRIORITY_LEVEL_NORMAL);
        this.detail = detail_;
    }
    
    @Override
    public void onMessage(Message msg){
        switch (msg.what) {      
        case AppCmdConstants.UI_FRIENDS:{
            // detail arrived: cancel the pending timeout
            detail.timeoutHandler.removeMessages(20000);
            detail.updateViews();
        }
        break;        
        default: {
       }
                break;
        }       
    }
}
