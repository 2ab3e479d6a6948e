/*
 * Opens the photo upload activity from the home page, passing "from" set to "from_qqmian".
 */
package com.tencent.pad.qq.scenes;

import android.content.Intent;
import android.view.View;

import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.QZoneUploadingActivity;

class UploadClickListener implements View.OnClickListener {
    final QZoneHomePage homePage;

    UploadClickListener(QZoneHomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View view) {
        // The GlobalManager flag is set to false before startActivity, as the other listeners here
        // do.
        GlobalManager.setInOurActitity(false);
        Intent intent = new Intent(homePage.context,
                QZoneUploadingActivity.class);
        intent.putExtra("from", "from_qqmian");
        homePage.context.startActivity(intent);
    }
}
