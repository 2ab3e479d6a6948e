/*
 * Load-timeout handler for CommonBuddyDetail2. It does not check which message arrived: it always
 * shows a long timeout toast and then calls finishLoading, so the page stops waiting even if no
 * data came.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

/**
 * panel加载超时
 */
class CommonBuddyToastHandler extends Handler {

    final CommonBuddyDetail2 detail;

    CommonBuddyToastHandler(CommonBuddyDetail2 commonbuddydetail) {
        detail = commonbuddydetail;
    }

    @Override
    public void handleMessage(Message message) {
        PadQQToast.makeText(detail.context, 1, R.string.load_detail_timeout, Toast.LENGTH_LONG).show();
        detail.finishLoading();
    }
}
