package com.tencent.pad.qq.module.qgroup;

import android.content.DialogInterface;

/**
 * The group message setting dialog: the first button switches the group's message mask, any
 * button closes the dialog.
 */
class SettingDialogListener implements DialogInterface.OnClickListener {
    final QGroupDetailManager manager;

    SettingDialogListener(QGroupDetailManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            manager.toggleMsgState();
            manager.refreshAvatar();
        }
        dialog.dismiss();
    }
}
