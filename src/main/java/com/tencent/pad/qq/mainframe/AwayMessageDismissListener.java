/*
 * When the away-reply dialog closes, this copies the typed custom reply and the selected reply
 * option into the current login parameters and resubmits them through QQ3's login call. Nothing is
 * written when there are no login parameters.
 */
package com.tencent.pad.qq.mainframe;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;

class AwayMessageDismissListener implements DialogInterface.OnDismissListener {

    final SystemSettings2 settings;
    final View view;

    AwayMessageDismissListener(SystemSettings2 settings, View view) {
        this.settings = settings;
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LoginParam localLoginParam = QQ3.getInstance().getLoginParam();
        String replyText = "";
        if (((EditText) this.view.findViewById(R.id.auto_reply_text_4)).getEditableText() != null)
            replyText = ((EditText) this.view.findViewById(R.id.auto_reply_text_4)).getEditableText().toString();
        if (localLoginParam != null) {
            // An empty custom reply keeps the custom text stored before, but the selected option
            // is still updated.
            if (!TextUtils.isEmpty(replyText))
                localLoginParam.awayAutoReplyUserStr = replyText;
            localLoginParam.awayAutoReplySelectId = this.settings.selectedAwayReplyId;
            QQ3.getInstance().login(localLoginParam);
        }
    }
}
