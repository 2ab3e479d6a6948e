/*
 * Handles the two buttons of the owner's remark dialog. Which 0 reads the addGroupName field from
 * dialogContent, keeps the text as pendingRemark, sends it and dismisses the dialog. Which 1 only
 * dismisses, and any other value does nothing.
 */
package com.tencent.pad.qq.module;

import android.content.DialogInterface;
import android.widget.EditText;

class SysMsgAddFriendSuccessDialogListener implements DialogInterface.OnClickListener {
    final TabShowSysMsgAddFriendSuccess owner;

    SysMsgAddFriendSuccessDialogListener(TabShowSysMsgAddFriendSuccess owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            EditText remarkEdit = (EditText) this.owner.dialogContent.findViewById(R.id.addGroupName);
            this.owner.pendingRemark = remarkEdit.getText().toString();
            this.owner.sendRemark(this.owner.pendingRemark);
            dialog.dismiss();
            return;
        }
        if (which == 1)
            dialog.dismiss();
    }
}
