/*
 * Runnable that ends the whole application by killing the current process, so nothing after it
 * runs in that process.
 */
package com.tencent.pad.qq.module;

import android.os.Process;

class LandscapeExitRunnable implements Runnable {
        LandscapeExitRunnable(CropImageLandscape landscape) {
            this.landscape = landscape;
        }

        @Override
        public void run() {
            Process.killProcess(Process.myPid());
        }
        
        final CropImageLandscape landscape;
    }
