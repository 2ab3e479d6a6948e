/*
 * Handles the clear-system-messages dialog: choice 0 resets the stage, empties the session in
 * memory and in storage, recounts pages, refreshes the list and disables clear-all; choice 1 only
 * dismisses.
 */
package com.tencent.pad.qq.scenes;

import android.content.DialogInterface;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.mainframe.GlobalManager;

class ClearSysMsgDialogListener implements DialogInterface.OnClickListener {
    final SysMsgStageScene scene;

    ClearSysMsgDialogListener(SysMsgStageScene scene) {
        this.scene = scene;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case 0:
                GlobalManager.getInstance().resetStage();
                scene.session.clearMessages();
                QQ3.getInstance().deleteMessages(scene.systemUin, scene.sessionType);
                // Pages are recounted before the refresh so the list is drawn from the emptied
                // session.
                scene.computePageCount();
                scene.refreshMsgList();
                scene.clearAllBtn.setEnabled(false);
                dialogInterface.dismiss();
                break;

            case 1:
                dialogInterface.dismiss();
                break;
        }
    }
}
