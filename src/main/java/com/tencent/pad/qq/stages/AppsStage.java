/*
 * Stage that hosts app scenes: the stage manager asks it for a scene by id, it hands creation to
 * AppsGenerator, and once created it caps itself at five scenes.
 */
package com.tencent.pad.qq.stages;

import android.content.Context;
import android.os.Bundle;

import com.tencent.pad.qq.mainframe.QQStageManager;
import com.tencent.pad.qq.mainframe.base.QQStageBase;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.generators.AppsGenerator;

public class AppsStage extends QQStageBase {
    public static final String TAG = "appsstage";

    public AppsStage(Context context, QQStageManager qqStageManager) {
        super(context, qqStageManager);
    }

    @Override
    protected QQStageSceneBase createScene(long id, Bundle args, Object... params) {
        QQStageSceneBase scene = AppsGenerator.generateQQHDApp(id, context, this);
        // An id that AppsGenerator does not recognise yields null, which becomes an
        // IllegalArgumentException naming the id.
        if (scene == null) {
            throw new IllegalArgumentException(id + " is not a valid app ID.");
        }
        return scene;
    }

    @Override
    public String getStageName() {
        return "stage_apps";
    }

    @Override
    public void markCreated() {
        super.markCreated();

        // 最多容纳5个Scene
        setMaxSceneCount(5);
    }
}
