/*
 * When the verification dialog is cancelled, for example by the back key, calls the code view's
 * submitCode, as the Cancel button in VerificationClickListener does.
 */
package com.tencent.pad.qq.login;

import android.content.DialogInterface;

class VerificationCancelListener implements DialogInterface.OnCancelListener {
    final QQVerificationCodeView codeView;

    VerificationCancelListener(QQVerificationCodeView v) {
        this.codeView = v;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.codeView.submitCode();
    }
}
