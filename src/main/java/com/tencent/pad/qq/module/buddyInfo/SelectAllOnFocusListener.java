/*
 * Selects all remark text whenever the field gains focus, so typing replaces the whole remark;
 * losing focus changes nothing.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.view.View;

class SelectAllOnFocusListener implements View.OnFocusChangeListener {
    final TabShowFriendInfo owner;
    
    SelectAllOnFocusListener(TabShowFriendInfo owner_){
        owner = owner_;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            owner.remarkEdit.selectAll();
        }
    }
}
