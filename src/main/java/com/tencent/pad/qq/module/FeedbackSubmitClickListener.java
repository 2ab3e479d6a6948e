/*
 * Submit button listener that sends feedback and closes the dialog only when the client reports
 * that it is ready.
 */
package com.tencent.pad.qq.module;

import android.view.View;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;

class FeedbackSubmitClickListener implements View.OnClickListener {
    FeedbackSubmitClickListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When not ready, only a toast appears and the dialog stays open, so the typed text is
        // kept.
        if (!QQ3.getInstance().isReady()) {
            PadQQToast.makeText(dialog.getContext(),
                    R.string.group_setting_offline,
                    0).show();
        } else {
            dialog.sendFeedback();
            dialog.dismiss();
        }
    }
    
    final FeedbackDialog dialog;
}
