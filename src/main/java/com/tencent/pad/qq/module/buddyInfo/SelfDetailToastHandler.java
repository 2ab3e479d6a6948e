/*
 * Timeout handler for SelfDetail. On any message it shows a long timeout toast and still calls
 * fillInfo, so the panel is filled even without a friends update.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

/**
 * pannel加载超时
 *
 */
class SelfDetailToastHandler extends Handler {

    final SelfDetail detail;

    SelfDetailToastHandler(SelfDetail detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message message) {
        PadQQToast.makeText(detail.context, 1, R.string.load_detail_timeout, Toast.LENGTH_LONG).show();
        detail.fillInfo();
    }
}
