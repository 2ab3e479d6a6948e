/*
 * Handles a tap in the avatar list. A tap first leaves checkbox mode if it is on; otherwise it
 * updates the selected avatar's background and image and passes the position to onAvatarEdit.
 */
package com.tencent.pad.qq.login;

import android.view.View;
import android.widget.AdapterView;
import com.tencent.pad.qq.R;

class UinItemClickListener implements AdapterView.OnItemClickListener {
    final QQLoginActivity activity;


    UinItemClickListener(QQLoginActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int pos, long id) {
        // The index is recorded even when the tap only closes checkbox mode.
        QQLoginActivity.curSelIndex = pos;
        if (activity.avatarAdapter.isShowCheckbox()) {
            activity.avatarAdapter.setShowCheckbox(false);
            activity.avatarAdapter.notifyDataSetChanged();
            return;
        }

        if (activity.selectedAvatar != null) {
            // The background depends on whether more than one account exists.
            if (activity.accountList.size() > 1) {
                activity.selectedAvatar.setBackgroundResource(R.drawable.login2_avatar_more_bg);
            } else {
                activity.selectedAvatar.setBackgroundResource(R.drawable.login2_avatar_bg);
            }

            // Position 0 clears the fields and restores the option defaults 100 ms later through
            // DelayedShowRunnable.
            if (pos == 0) {
                activity.clearLoginFields();
                activity.loginView.postDelayed(new DelayedShowRunnable(this), 100L);
            } else if (activity.avatarItems != null) {
                activity.selectedAvatar.setImageBitmap(((QQLoginUinData) activity.avatarItems.get(pos)).getAvatar());
            }
        }
        activity.onAvatarEdit(pos);
    }
}
