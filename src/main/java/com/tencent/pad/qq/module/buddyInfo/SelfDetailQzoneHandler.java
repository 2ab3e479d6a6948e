/*
 * Handles Qzone message 209 for SelfDetail with the same user-right parsing as the buddy page. The
 * text before the first ';' is split at the first '|' into a light value and a visible value. When
 * visible is 1 and light is nonzero, the Qzone button is shown and a SelfDetailRefreshTask is
 * posted two seconds later.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.tencent.pad.qq.module.qzone.QzoneCustomedHandler;

/**
 * 处理qzone返回消息
 *
 */
class SelfDetailQzoneHandler extends QzoneCustomedHandler {

    final SelfDetail detail;

    SelfDetailQzoneHandler(SelfDetail detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 209:
                Bundle data = message.getData();
                String userRight = data.getString("userright").trim();
                String strUserLight = "0";
                String strVisable = "0";
                int pos = userRight.indexOf(";");
                if (pos > 0) {
                    userRight = userRight.substring(0, pos);
                    pos = userRight.indexOf("|");
                    if (pos > 0) {
                        strUserLight = userRight.substring(0, pos);
                        strVisable = userRight.substring(pos + 1);
                    }
                    if (Long.valueOf(strVisable).longValue() == 1L && 0L != Long.valueOf(strUserLight).longValue()) {
                        detail.qzoneButton.setVisibility(View.VISIBLE);
                        // There is no first-reveal guard here, so each matching reply posts
                        // another refresh.
                        postDelayed(new SelfDetailRefreshTask(this), 2000L);
                    }
                } else {
                    break;
                }
                break;
        }
    }
}
