package com.tencent.pad.qq.login;

import android.view.View;

/**
 * One click handler for the login panel; rows forward clicks to their checkboxes so the whole row
 * is tappable.
 */
class LoginViewClickListener implements View.OnClickListener {
    final QQLoginView loginView;

    LoginViewClickListener(QQLoginView view) {
        this.loginView = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131231361:
                this.loginView.onLoginClicked();
                break;
            case 2131231364:
                this.loginView.savePswBox.performClick();
                break;
            case 2131231366:
                this.loginView.autoLoginBox.performClick();
                break;
            case 2131231368:
                this.loginView.receiveNewsBox.performClick();
                break;
            case 2131231371:
                this.loginView.setVisibility(8);
                break;
            // Both ids toggle the account panel; the avatar image follows the panel state, with 0
            // visible and 4 invisible.
            case 2131231373:
            case 2131231374:
                if (this.loginView.accountPanel.getVisibility() == 0) {
                    this.loginView.accountPanel.setVisibility(4);
                    this.loginView.avatarView.setImageResource(2130838363);
                    return;
                }
                this.loginView.accountPanel.setVisibility(0);
                this.loginView.avatarView.setImageResource(2130838362);
                break;
            case 2131231377:
                this.loginView.quietHintBox.performClick();
                break;
            case 2131231379:
                this.loginView.loginAccountBox.performClick();
                break;
            default:
        }
    }
}
