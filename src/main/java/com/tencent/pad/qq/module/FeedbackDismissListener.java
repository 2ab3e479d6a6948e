/*
 * Dismiss listener that copies the feedback input text into a static field whenever the dialog
 * closes, so the typed content outlives this dialog instance.
 */
package com.tencent.pad.qq.module;

import android.content.DialogInterface;

class FeedbackDismissListener implements DialogInterface.OnDismissListener {
    FeedbackDismissListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        FeedbackDialog.sLastInputContent = this.dialog.inputEditText.getText().toString();
    }

    final FeedbackDialog dialog;
}
