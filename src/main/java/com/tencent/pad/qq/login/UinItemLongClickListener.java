/*
 * A long press records the position and puts the avatar list into checkbox mode. Returning true
 * consumes the press, so no normal click follows.
 */
package com.tencent.pad.qq.login;

import android.view.View;
import android.widget.AdapterView;

class UinItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final QQLoginActivity activity;


    UinItemLongClickListener(QQLoginActivity activity1) {
        activity = activity1;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View v, int pos, long id) {
        QQLoginActivity.curSelIndex = pos;
        activity.avatarAdapter.setShowCheckbox(true);
        activity.avatarAdapter.notifyDataSetChanged();
        return true;
    }
}
