/*
 * Runs QQ3's handleTarget for the stored target string on its own thread once started, off the
 * caller's thread.
 */
package com.tencent.pad.qq.mainframe;

import com.tencent.pad.qq.QQ3;

final class BackgroundCallThread extends Thread {
    
    final String target;
    
    BackgroundCallThread(String target1) {
        super();
        target = target1;
    }

    @Override
    public void run() {
        QQ3.getInstance().handleTarget(target);
    }
}
