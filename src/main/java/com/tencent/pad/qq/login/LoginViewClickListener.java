/*
 * Routes clicks inside the login view. The login button calls onLoginClicked, and each text label
 * clicks its matching checkbox. The avatar image hides the whole view, and the more-options icon
 * and label toggle the account panel.
 */
package com.tencent.pad.qq.login;

import android.view.View;
import com.tencent.pad.qq.R;

class LoginViewClickListener implements View.OnClickListener {
    final QQLoginView loginView;

    LoginViewClickListener(QQLoginView view) {
        this.loginView = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                this.loginView.onLoginClicked();
                break;
            case R.id.tv_save_pwd:
                // performClick toggles the box and fires its change callbacks, so tapping the
                // label behaves like tapping the box.
                this.loginView.savePswBox.performClick();
                break;
            case R.id.tv_auto_login:
                this.loginView.autoLoginBox.performClick();
                break;
            case R.id.tv_accept_groupmsg:
                this.loginView.receiveNewsBox.performClick();
                break;
            case R.id.login2AvatarImg:
                this.loginView.setVisibility(View.GONE);
                break;
            case R.id.more_options_icon:
            case R.id.tv_more_options:
                // Switches between VISIBLE and INVISIBLE, which keeps the panel's space, and swaps
                // avatarView's arrow: up when hiding, down when showing. Any state other than
                // VISIBLE, including GONE, leads to showing.
                if (this.loginView.accountPanel.getVisibility() == View.VISIBLE) {
                    this.loginView.accountPanel.setVisibility(View.INVISIBLE);
                    this.loginView.avatarView.setImageResource(R.drawable.more_options_btn_up);
                    return;
                }
                this.loginView.accountPanel.setVisibility(View.VISIBLE);
                this.loginView.avatarView.setImageResource(R.drawable.more_options_btn_down);
                break;
            case R.id.tv_silence_login:
                this.loginView.quietHintBox.performClick();
                break;
            case R.id.tv_withPcOnline:
                this.loginView.loginAccountBox.performClick();
                break;
            default:
        }
    }
}
