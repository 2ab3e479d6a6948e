/*
 * Treats every message it receives as a detail-load timeout, whatever its what code: it shows a
 * long timeout toast and redraws the detail views.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

class BuddyDetailHandler extends Handler{
    final CommonBuddyDetail detail;
    
    BuddyDetailHandler(CommonBuddyDetail detail_){
        this.detail = detail_;
    }
    
    @Override
    public void handleMessage(Message msg){
        PadQQToast.makeText(detail.context, 1, R.string.load_detail_timeout, Toast.LENGTH_LONG).show();
        detail.updateViews();
    }
}
