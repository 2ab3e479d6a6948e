/*
 * Runnable that kills the current process by its own pid, which ends every component running in
 * that process.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.os.Process;

class CropAvatarKillTask implements Runnable {
    final CropAvatarActivity activity;

    CropAvatarKillTask(CropAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }
}
