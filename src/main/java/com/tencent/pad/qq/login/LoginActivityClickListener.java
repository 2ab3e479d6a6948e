/*
 * Dispatches login-screen clicks by id. The register button calls onCancel. A tap on the
 * avatar-grid layout either leaves checkbox mode or restores the selected avatar's background and
 * shows the login panel. A tap on the avatar image hides the keyboard and shows the empty panel.
 */
package com.tencent.pad.qq.login;

import android.view.View;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.PadApp;

class LoginActivityClickListener implements View.OnClickListener {
    final QQLoginActivity activity;

    LoginActivityClickListener(QQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.padqq_register_btn:
                this.activity.onCancel();
                return;
            case R.id.uinSelectGridview_layout:
                // While the adapter shows checkboxes, a tap only hides them and refreshes the
                // grid; the next tap takes the login-panel path.
                if (this.activity.avatarAdapter == null || !this.activity.avatarAdapter.isShowCheckbox()) {
                    if (this.activity.selectedAvatar != null) {
                        // More than one account selects the "more" background; for example, two
                        // accounts give login2_avatar_more_bg and one gives login2_avatar_bg.
                        if (this.activity.accountList.getAccounts().size() > 1) {
                            this.activity.selectedAvatar.setBackgroundResource(R.drawable.login2_avatar_more_bg);
                        } else {
                            this.activity.selectedAvatar.setBackgroundResource(R.drawable.login2_avatar_bg);
                        }
                    }
                    this.activity.showLoginPanel();
                    return;
                }
                this.activity.avatarAdapter.setShowCheckbox(false);
                this.activity.avatarAdapter.notifyDataSetChanged();
                return;
            case R.id.login2AvatarImg:
                // When the account list is null or empty the tap does nothing; the null check must
                // come first because size is called on the same list.
                if (this.activity.accountList.getAccounts() != null && this.activity.accountList.getAccounts().size() != 0) {
                    PadApp.hideInputMethod(v);
                    this.activity.showEmptyPanel();
                }
            default:
        }
    }
}
