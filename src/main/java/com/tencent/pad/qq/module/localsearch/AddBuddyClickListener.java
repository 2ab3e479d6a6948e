/*
 * Click handler for the contact search bar's add button. It opens the new-buddy search stage
 * through the global stage manager, then records the action as a user event.
 */
package com.tencent.pad.qq.module.localsearch;

import android.view.View;

import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.stages.IMStage;
import com.tencent.padqq.utils.ExceptionReport;

/**
 * 添加联系人响应
 */
class AddBuddyClickListener implements View.OnClickListener {
    
    final LocalSearchViewManager manager;

    AddBuddyClickListener(LocalSearchViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        IMStage.openSearchNewBuddy(
                GlobalManager.getInstance().getStageManager());
        // The event is recorded only after the stage call returns, so an exception thrown while
        // opening the stage skips the report.
        ExceptionReport.onUserAction("actAddContact", true);
    }
}
