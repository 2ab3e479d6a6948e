/*
 * Handles the upload button. While an upload runs it opens the upload activity; otherwise it drops
 * down a menu to choose the camera or the local album.
 */
package com.tencent.pad.qq.scenes;

import android.content.Intent;
import android.view.View;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.SimplePopupBuilder;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.QZoneUploadingActivity;

class UploadMenuClickListener implements View.OnClickListener {
    final QZoneHomePage homePage;

    UploadMenuClickListener(QZoneHomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View view) {
        if (homePage.uploading) {
            // refreshPending lets the activity open only once while it stays true; this listener
            // never clears it.
            if (!homePage.refreshPending) {
                homePage.refreshPending = true;
                GlobalManager.setInOurActitity(false);
                Intent intent = new Intent(homePage.context,
                        QZoneUploadingActivity.class);
                intent.putExtra("from", "from_qqmian");
                homePage.context.startActivity(intent);
            }
        } else {
            // The popup is built once and reused. Its camera and album items are handled by the
            // home page itself, which therefore acts as their click listener.
            if (homePage.popupWindow == null) {
                homePage.popupWindow = SimplePopupBuilder
                        .obtainPaqQQPopupWindow(homePage.context, 2, 2);
                View menu = View.inflate(homePage.context,
                        R.layout.select_qzone_photo_upload_mode, null);
                menu.findViewById(R.id.mode_camera).setOnClickListener(
                        homePage);
                menu.findViewById(R.id.mode_local_album).setOnClickListener(
                        homePage);
                // The popup is given a fixed width of 150.
                homePage.popupWindow.setWidth(150);
                homePage.popupWindow.setContentView(menu);
            }
            homePage.popupWindow.showAsDropDown(homePage.uploadButton, -80, 0); //向左偏移80个pixel
        }
    }
}
