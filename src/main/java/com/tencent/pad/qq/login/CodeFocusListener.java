/*
 * Selects all text in the verification code field whenever it gains focus, so typing replaces the
 * old code. Losing focus does nothing.
 */
package com.tencent.pad.qq.login;

import android.view.View;

class CodeFocusListener implements View.OnFocusChangeListener {
    final QQVerificationCodeView codeView;

    CodeFocusListener(QQVerificationCodeView v) {
        this.codeView = v;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.codeView.codeEdit.selectAll();
        }
    }
}
