/*
 * Runnable that recounts the system-message pages before refreshing the scene's view.
 */
package com.tencent.pad.qq.scenes;

class SysMsgRefreshTask implements Runnable {
    final SysMsgStageScene scene;

    SysMsgRefreshTask(SysMsgStageScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {

        scene.computePageCount();
        scene.refreshView();
    }

}
