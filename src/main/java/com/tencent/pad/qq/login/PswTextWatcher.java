/*
 * Hides the login view's tip after every edit to the watched field, including one that leaves it
 * empty; the other two callbacks do nothing.
 */
package com.tencent.pad.qq.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hides the error tip as soon as the password is edited.
 */
class PswTextWatcher implements TextWatcher {
    final QQLoginView view;

    PswTextWatcher(QQLoginView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.view.setTipVisible(false);
    }
}
