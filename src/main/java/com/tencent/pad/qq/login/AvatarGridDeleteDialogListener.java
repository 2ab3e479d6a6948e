/*
 * Confirms deletion in the avatar grid. Button 0 asks the adapter's actionListener to delete the
 * account at the static QQLoginActivity.curSelIndex, refreshes the grid and closes the dialog;
 * button 1 only closes it.
 */
package com.tencent.pad.qq.login;

import android.content.DialogInterface;

class AvatarGridDeleteDialogListener implements DialogInterface.OnClickListener {
    final AvatarGridAdapter adapter;

    AvatarGridDeleteDialogListener(AvatarGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // curSelIndex is written by AvatarGridTouchListener on touch-up, so that touch
                // must come before this dialog.
                this.adapter.actionListener.onAvatarDelete(QQLoginActivity.curSelIndex);
                this.adapter.notifyDataSetChanged();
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
