/*
 * Runnable that terminates the application immediately by killing the current process.
 */
package com.tencent.pad.qq.module;

import android.os.Process;

class PortraitExitRunnable implements Runnable {
        PortraitExitRunnable(CropImagePortrait portrait) {
            this.portrait = portrait;
        }

        @Override
        public void run() {
            Process.killProcess(Process.myPid());
        }
        
        final CropImagePortrait portrait;
    }
