/*
 * Runnable that sends a UI message with the given what code for the scene's own account, carrying
 * system uin in obj and session type in arg1, then saves that session's messages.
 */
package com.tencent.pad.qq.scenes;

import android.os.Message;

import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;

class SysMsgPostTask implements Runnable {
    final SysMsgStageScene scene;
    final int what;

    SysMsgPostTask(SysMsgStageScene scene, int what) {
        this.scene = scene;
        this.what = what;
    }

    @Override
    public void run() {

        Message m = GloabalUiMsgDispatcher.getInstance().obtainMessage(what);
        m.obj = scene.systemUin;
        m.arg1 = scene.sessionType;
        GloabalUiMsgDispatcher.getInstance().sendAccountMsg(scene.selfUin, m);

        QQ3.getInstance().saveSessionMessages(scene.systemUin, scene.sessionType);
    }
}
