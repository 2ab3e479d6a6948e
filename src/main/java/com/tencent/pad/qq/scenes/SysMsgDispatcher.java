/*
 * Refreshes the system-message scene's adapter when either registered code, 83 or UI_MSG_COUNT,
 * arrives; the constructor registers both codes before storing the scene, and with no adapter
 * nothing is refreshed.
 */
package com.tencent.pad.qq.scenes;

import android.os.Message;

import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;

class SysMsgDispatcher extends HandlerMsgDispatcher {
    final SysMsgStageScene scene;

    SysMsgDispatcher(SysMsgStageScene scene, short dispatcherType) {
        super(dispatcherType);
        registerMessage(83, PRIORITY_LEVEL_NORMAL);
        registerMessage(AppCmdConstants.UI_MSG_COUNT, PRIORITY_LEVEL_NORMAL);
        this.scene = scene;
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 83:
            case AppCmdConstants.UI_MSG_COUNT:
                if (scene.msgAdapter != null) {
                    scene.msgAdapter.notifyDataSetChanged();
                }
                break;
        }

    }
}
