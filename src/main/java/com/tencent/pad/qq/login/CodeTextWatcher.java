package com.tencent.pad.qq.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hides the hint under the verification code while the user types a new code.
 */
class CodeTextWatcher implements TextWatcher {
    final QQVerificationCodeView codeView;

    CodeTextWatcher(QQVerificationCodeView v) {
        this.codeView = v;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && s.length() > 0) {
            this.codeView.showHint(false, null);
        }
    }
}
