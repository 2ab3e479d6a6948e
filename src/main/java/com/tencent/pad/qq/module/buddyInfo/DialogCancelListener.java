/*
 * Clears the tab's dialogBuilder when the remove dialog is cancelled, so showActionDialog can
 * build a new one next time.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final TabShowFriendInfo owner;
    
    DialogCancelListener(TabShowFriendInfo owner_){
        owner = owner_;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.dialogBuilder = null;       
    }
}
