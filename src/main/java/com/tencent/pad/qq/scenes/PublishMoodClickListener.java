/*
 * Click handler that opens the mood publishing activity from the home page's context.
 */
package com.tencent.pad.qq.scenes;

import android.content.Intent;
import android.view.View;

import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.QZonePublishMoodActivity;

class PublishMoodClickListener implements View.OnClickListener {
    final QZoneHomePage homePage;

    PublishMoodClickListener(QZoneHomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View view) {
        Intent addMoodActivityIntent = new Intent(homePage.context,
            QZonePublishMoodActivity.class);
        // The GlobalManager flag is set to false before the new activity starts, as the upload
        // listeners in this package also do.
        GlobalManager.setInOurActitity(false);
        homePage.context.startActivity(addMoodActivityIntent);
    }
}
