/*
 * Submits the login form when the keyboard action is 0 (IME_ACTION_UNSPECIFIED) or 6
 * (IME_ACTION_DONE). It hides the keyboard and clears focus from both fields before submit, and
 * returns true to consume the action.
 */
package com.tencent.pad.qq.login;

import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.pad.qq.framework.PadApp;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final QQLoginView loginView;

    LoginEditorActionListener(QQLoginView view) {
        this.loginView = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == 0 || actionId == 6) {
            PadApp.hideInputMethod(this.loginView.pswEdit);
            this.loginView.uinEdit.clearFocus();
            this.loginView.pswEdit.clearFocus();
            this.loginView.submit();
            return true;
        }
        return false;
    }
}
