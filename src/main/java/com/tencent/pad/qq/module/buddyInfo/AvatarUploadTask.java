/*
 * Runnable that uploads the current account's avatar file for SelfDetail. It sets the portrait
 * utility's server to the app proxy's random server, gives the path to the shared AvatarUploader,
 * and then starts the upload.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.widget.Toast;

import com.tencent.msfqq2011.im.service.lbs.AvatarUploader;
import com.tencent.msfqq2011.im.service.lbs.LbsPortraitUploadFsm;
import com.tencent.msfqq2011.im.service.lbs.LbsPortraitUtil;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.padqq.app.process.QQAppProxy;

class AvatarUploadTask implements Runnable {

    final SelfDetail detail;
    final String avatarPath;

    AvatarUploadTask(SelfDetail detail, String avatarPath) {
        this.detail = detail;
        this.avatarPath = avatarPath;
    }

    @Override
    public void run() {
        QQAppProxy app = ((QQAppProxy) MultiProcessApp.app);
        LbsPortraitUtil.setServerIpPort(app, app.getRandomServer());
        LbsPortraitUploadFsm uploader = AvatarUploader.getInstance();
        try {
            uploader.setUploadInfo(QQ3.getInstance().getCurrentUin(), avatarPath, true, 5);
        } catch (Exception e) {
            e.printStackTrace();
            PadQQToast.makeText(detail.getContext(), R.string.avatar_upload_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        uploader.setHandler(detail.uploadHandler);
        uploader.startUpload(0);
    }
}
