/*
 * Runs after each edit of the uin field. An empty uin clears the password and resets the view's
 * defaults. Any non-null text, including an empty string, is reported to the listener's
 * onUinEntered, and the tip is then hidden.
 */
package com.tencent.pad.qq.login;

import android.text.Editable;
import android.text.TextWatcher;

class UinTextWatcher implements TextWatcher {
    final QQLoginView view;

    UinTextWatcher(QQLoginView view) {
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
        // Checks the field's current text rather than s, so the reset follows what uinEdit holds
        // now.
        if (this.view.uinEdit.getText() == null || this.view.uinEdit.getText().toString().length() == 0) {
            this.view.pswEdit.setText("");
            this.view.resetDefaults();
        }
        if (this.view.listener != null && s != null) {
            this.view.listener.onUinEntered(s.toString());
        }
        this.view.setTipVisible(false);
    }
}
