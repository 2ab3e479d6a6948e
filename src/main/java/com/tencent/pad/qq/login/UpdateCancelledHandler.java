/*
 * When an update prompt is cancelled, the login screen goes back to showing the avatar list.
 */
package com.tencent.pad.qq.login;

import com.tencent.pad.qq.module.UpdateManager;

class UpdateCancelledHandler implements UpdateManager.OnUpdateCancelledListener {
    final QQLoginActivity activity;


    UpdateCancelledHandler(QQLoginActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onUpdateCancelled() {
        activity.showAvatarList();
    }
}
