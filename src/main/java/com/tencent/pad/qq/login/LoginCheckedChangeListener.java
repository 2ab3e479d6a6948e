/*
 * Keeps pairs of login checkboxes consistent. Unchecking save password also unchecks auto login,
 * and checking auto login checks save password, so auto login is never left checked alone.
 * Unchecking cb_accept_groupmsg, cb_silence_login or cb_withPcOnline also unchecks receiveNewsBox,
 * quietHintBox or loginAccountBox, respectively.
 */
package com.tencent.pad.qq.login;

import android.widget.CompoundButton;
import com.tencent.pad.qq.R;

class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final QQLoginView loginView;

    LoginCheckedChangeListener(QQLoginView view) {
        this.loginView = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.cb_save_pwd:
                // setChecked on the partner box fires this listener again if that box uses it. The
                // guards stop after one step: unchecking save password unchecks auto login, and
                // that callback arrives with checked false, which matches no action.
                if (!checked && this.loginView.autoLoginBox.isChecked()) {
                    this.loginView.autoLoginBox.setChecked(false);
                    return;
                }
                return;
            case R.id.cb_auto_login:
                if (checked && !this.loginView.savePswBox.isChecked()) {
                    this.loginView.savePswBox.setChecked(true);
                    return;
                }
                return;
            case R.id.cb_accept_groupmsg:
                if (!checked && this.loginView.receiveNewsBox.isChecked()) {
                    this.loginView.receiveNewsBox.setChecked(false);
                    return;
                }
                return;
            case R.id.cb_silence_login:
                if (!checked && this.loginView.quietHintBox.isChecked()) {
                    this.loginView.quietHintBox.setChecked(false);
                    return;
                }
                return;
            case R.id.cb_withPcOnline:
                if (!checked && this.loginView.loginAccountBox.isChecked()) {
                    this.loginView.loginAccountBox.setChecked(false);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
