/*
 * Mirrors the dialog's blacklist checkbox into the owner's dialogChoice, which
 * RemoveFriendDialogListener reads when the confirm button is pressed.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.widget.CompoundButton;

class RemoveOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TabShowFriendInfo owner;
    
    RemoveOptionCheckListener(TabShowFriendInfo owner_){
        owner = owner_;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 2: remove and add to blacklist, 1: remove only
        if(isChecked){
                    owner.dialogChoice = 2;
                }else{
                    owner.dialogChoice = 1;
                }
    }
}
