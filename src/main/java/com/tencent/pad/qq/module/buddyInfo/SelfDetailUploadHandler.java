/*
 * Handles two upload outcome codes for SelfDetail. Code 1003 stops the loading indicator, then
 * updates and refreshes the avatar. Code 1005 stops the indicator, shows a failure toast and
 * refreshes. Both then detach this handler from AvatarUploader; other codes are ignored.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tencent.msfqq2011.im.service.lbs.AvatarUploader;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.module.transfile.FileMsg;

class SelfDetailUploadHandler extends Handler {

    final SelfDetail detail;

    SelfDetailUploadHandler(SelfDetail detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message msg) {
        FileMsg fm = (FileMsg) msg.obj;
        switch (msg.what) {
            case 1003:
                detail.avatarLoading.setVisibility(View.GONE);
                detail.avatarLoading.stopLoading();
                detail.updateAvatar();
                detail.refreshAvatar();
                // After the handler is cleared, a later upload must set its handler again, as
                // AvatarUploadTask does before it starts.
                AvatarUploader.getInstance().setHandler(null);
                break;
            case 1005:
                detail.avatarLoading.setVisibility(View.GONE);
                detail.avatarLoading.stopLoading();
                PadQQToast.makeText(detail.getContext(), R.string.avatar_upload_failed, Toast.LENGTH_SHORT).show();
                detail.refreshAvatar();
                AvatarUploader.getInstance().setHandler(null);
                break;
            default:
                break;
        }
    }
}
