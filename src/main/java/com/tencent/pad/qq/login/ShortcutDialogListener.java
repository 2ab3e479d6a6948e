/*
 * Answers the shortcut dialog: button 0 has the activity create the shortcut and closes the
 * dialog, and button 1 only closes it. Any other which value leaves the dialog open.
 */
package com.tencent.pad.qq.login;

import android.content.DialogInterface;

class ShortcutDialogListener implements DialogInterface.OnClickListener {
    final QQLoginActivity activity;

    ShortcutDialogListener(QQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.createShortcut();
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
