/*
 * Handles the two-button confirmation dialog for an avatar in AvatarListScroller. Button 0
 * resolves the clicked view's account to its list index and reports it through
 * onAvatarLongPressed, then closes the dialog. Button 1 only closes it.
 */
package com.tencent.pad.qq.login;

import android.content.DialogInterface;
import android.view.View;

class AvatarDeleteDialogListener implements DialogInterface.OnClickListener {
    final AvatarListScroller scroller;
    final View view;

    AvatarDeleteDialogListener(AvatarListScroller scroller, View v) {
        this.scroller = scroller;
        this.view = v;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The view's tag must be the account's uin string. indexOfUin is only consulted
                // when loginParams is set; otherwise index stays -1 and nothing is reported.
                String uinStr = (String) this.view.getTag();
                int index = this.scroller.loginParams != null ? this.scroller.indexOfUin(uinStr) : -1;
                if (index > -1 && this.scroller.listener != null) {
                    this.scroller.listener.onAvatarLongPressed(index);
                }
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
