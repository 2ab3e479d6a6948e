/*
 * Lets Enter in the remark field act like the save button, then drops focus; returning false
 * leaves the key to normal handling too.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
    final TabShowFriendInfo owner;
    
    EnterKeyListener(TabShowFriendInfo owner_){
        owner = owner_;
    }

    /* handle save button with enter key */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_ENTER){
            owner.saveButton.performClick();
            v.clearFocus();
        }
        return false;
    }

}
