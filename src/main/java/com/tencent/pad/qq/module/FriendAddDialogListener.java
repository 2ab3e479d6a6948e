/*
 * Button listener for a friend-list dialog: choice 0 calls setStatus with the friend's uin and 1
 * and then closes the dialog, while choice 1 just closes it.
 */
package com.tencent.pad.qq.module;

import android.content.DialogInterface;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;

class FriendAddDialogListener implements DialogInterface.OnClickListener {
    FriendAddDialogListener(IMCenterFriendlistIphoneTreeView treeView,
            FriendItem friendItem) {
        this.treeView = treeView;
        this.friendItem = friendItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other value of which matches no case, so the dialog stays open and the builder is
        // kept.
        switch (which) {
            case 0:
                // When the client is not ready, only a toast appears; the dialog and the tree
                // view's builder stay as they are, so the same choice can be made again.
                if (!QQ3.getInstance().isReady()) {
                    PadQQToast.makeText(treeView.context, R.string.network_unavailable,
                            0).show();
                } else {
                    QQ3.getInstance().setStatus(friendItem.getUin(), 1);
                    dialog.dismiss();
                    // 把以前的对话框释放掉
                    treeView.dialogBuilder = null;
                }
                break;
    
            case 1:
                dialog.dismiss();
                // 把以前的对话框释放掉
                treeView.dialogBuilder = null;
                break;
        } // switch
    } // onClick
    
    final IMCenterFriendlistIphoneTreeView treeView;
    final FriendItem friendItem;
}
