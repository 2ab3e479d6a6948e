package com.tencent.pad.qq.apps.qqmarket.view;

import android.view.View;

import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.generators.AppsGenerator;

/** Switches to the apps stage when tapped. */
class SoftwareStageClickListener implements View.OnClickListener {

    /** Owning software view. */
    final SoftwareView softwareView;

    /**
     * Creates the stage-open listener.
     *
     * @param softwareView owning software view
     */
    SoftwareStageClickListener(SoftwareView softwareView) {
        this.softwareView = softwareView;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View v) {
        // The view is not consulted; every tap asks for the same stage with an empty argument
        // array.
        GlobalManager.getInstance().getStageManager()
                .openStage("stage_apps", AppsGenerator.APP_QQ_MARKET, null, new Object[0]);
    }
}
