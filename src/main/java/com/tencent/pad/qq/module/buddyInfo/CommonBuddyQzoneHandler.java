/*
 * Handler for Qzone replies to a CommonBuddyDetail2 page. Codes 3052, 3062 and 3083 map straight
 * to the detail's reload, error and clear methods. Code 209 parses a user-right string to decide
 * whether to reveal the Qzone button. On the first reveal it also loads rights and posts a
 * CommonBuddyRefreshTask two seconds later.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.tencent.pad.qq.module.qzone.QzoneCustomedHandler;

/**
 * 处理qzone接口返回消息
 *
 */
class CommonBuddyQzoneHandler extends QzoneCustomedHandler {

    final CommonBuddyDetail2 detail;

    CommonBuddyQzoneHandler(CommonBuddyDetail2 detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 3052:
                detail.reloadInfo();
                break;

            case 3062:
                detail.showQzoneError();
                break;

            case 3083:
                detail.clearQzoneState();
                break;

            case 209:
                Bundle data = message.getData();
                // The rights text is read as "light|visible;...": only the part before the first
                // ';' is used, and it is split at the first '|'. For "3|1;x" light is 3 and
                // visible is 1, so the button is shown. For "3|0;x" or "0|1;x" nothing is shown.
                String userRight = data.getString("userright").trim();
                String strUserLight = "0";
                String strVisable = "0";
                int pos = userRight.indexOf(";");
                // With no ';', or a ';' at index 0, nothing is parsed. With no '|' past index 0,
                // both values stay "0" and the button stays hidden.
                if (pos > 0) {
                    userRight = userRight.substring(0, pos);
                    pos = userRight.indexOf("|");
                    if (pos > 0) {
                        strUserLight = userRight.substring(0, pos);
                        strVisable = userRight.substring(pos + 1);
                    }
                    if (Long.valueOf(strVisable).longValue() == 1L && 0L != Long.valueOf(strUserLight).longValue()) {
                        // qzoneShown guards the first reveal, so rights are loaded and the refresh
                        // is scheduled only once. Later matching replies keep the button visible.
                        if (!detail.qzoneShown) {
                            detail.qzoneShown = true;
                            detail.qzoneButton.setVisibility(View.VISIBLE);
                            detail.loadQzoneRights();
                            postDelayed(new CommonBuddyRefreshTask(this), 2000L);
                        } else {
                            detail.qzoneButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    break;
                }
                break;
        }
    }
}
