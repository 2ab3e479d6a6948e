/*
 * When the sliding stage finishes adjusting, posts a ShowFrameTask to the stage's current view.
 * The task runs later on that view's thread and holds this listener, with its manager, stage,
 * bundle and arguments.
 */
package com.tencent.pad.qq.mainframe;

import android.os.Bundle;

import com.tencent.pad.qq.mainframe.base.QQSlidingStage;
import com.tencent.pad.qq.mainframe.base.QQStageBase;

class StageAdjustFinishListener implements QQSlidingStage.onAdjustFinishListener {
    
    final QQStageManager manager;
    final QQStageBase stage;
    final Bundle bundle;
    final Object args[];
    
    StageAdjustFinishListener(QQStageManager qqstagemanager, QQStageBase qqstagebase, Bundle bundle1, Object aobj[]) {
        manager = qqstagemanager;
        stage = qqstagebase;
        bundle = bundle1;
        args = aobj;
    }

    @Override
    public void onAdjustFinish() {
        stage.getCurrentView().post(new ShowFrameTask(this));
    }
}
