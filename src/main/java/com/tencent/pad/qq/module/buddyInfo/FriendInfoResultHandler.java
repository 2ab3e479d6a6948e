/*
 * Dispatcher for the remark-save result on a friend's info tab. It reads result_code from the
 * message data and uses -1 when the data or the key is missing.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;

class FriendInfoResultHandler extends HandlerMsgDispatcher {

    final TabShowFriendInfo info;

    FriendInfoResultHandler(TabShowFriendInfo info, String account, short dispatcherType) {
        super(account, dispatcherType);
        registerMessage(AppCmdConstants.UI_REMARK, PRIORITY_LEVEL_NORMAL);
        this.info = info;
    }

    @Override
    public void onMessage(Message message) {
        int nResult = -1;
        Bundle data = message.getData();
        if (data != null)
            nResult = data.getInt("result_code", -1);
        switch (message.what) {
            case AppCmdConstants.UI_REMARK:
                // Any code other than 0x3e8, including the -1 default, counts as a failure: the
                // save button reappears, the remark field is selected and a toast is shown. On
                // success the title is rebuilt from the buddy's display name plus the title
                // suffix.
                if (nResult != 0x3e8) {
                    info.saveButton.setVisibility(View.VISIBLE);
                    info.remarkEdit.setSelected(true);
                    PadQQToast.makeText(info.context, R.string.remark_save_failed, Toast.LENGTH_SHORT).show();
                } else {
                    info.setTitle((new StringBuilder()).append(info.buddyItem.getDisplayName()).append(info.context.getResources().getString(R.string.info_title_suffix)).toString());
                }
                break;
        }
    }
}
