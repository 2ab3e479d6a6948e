/*
 * Stops the stage's running scene whenever the SlideListener callback reports a slide.
 */
package com.tencent.pad.qq.mainframe;

import com.tencent.pad.qq.mainframe.base.QQStageBase;
import com.tencent.pad.qq.mainframe.base.SlideListener;

class StageSlideListener implements SlideListener {
    
    final QQStageBase stage;
    final QQStageManager manager;
    
    StageSlideListener(QQStageManager qqstagemanager, QQStageBase qqstagebase) {
        manager = qqstagemanager;
        stage = qqstagebase;
    }

    @Override
    public void onSlide() {
        stage.stopScene();
    }
}
