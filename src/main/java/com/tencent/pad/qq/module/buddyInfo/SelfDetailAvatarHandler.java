/*
 * Dispatcher for SelfDetail's avatar and friend-list messages. Message 5 for the account's own uin
 * redraws the avatar. If AvatarUploader reports a file still uploading for this account, that file
 * is shown with a running loading indicator; otherwise the cached face is shown and the indicator
 * stops. UI_FRIENDS cancels the pending timeout and fills the info.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.tencent.msfqq2011.im.service.lbs.AvatarUploader;
import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;
import com.tencent.padqq.utils.FaceCache;
import com.tencent.padqq.utils.ToolUtils;
import com.tencent.padqq.utils.Tools;

/**
 * 处理获取头像
 *
 */
class SelfDetailAvatarHandler extends HandlerMsgDispatcher {

    final SelfDetail detail;

    SelfDetailAvatarHandler(SelfDetail detail, String account, short dispatcherType) {
        super(account, dispatcherType);
        registerMessage(5, PRIORITY_LEVEL_NORMAL);
        registerMessage(AppCmdConstants.UI_FRIENDS, PRIORITY_LEVEL_NORMAL);
        this.detail = detail;
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 5:
                String uin = message.getData().getString("uin");
                if (!TextUtils.isEmpty(uin) && detail.selfInfo != null && detail.selfInfo.getUin().equalsIgnoreCase(uin)) {
                    // The uploader is checked first, so a new avatar stays on screen while it
                    // uploads instead of the older cached face.
                    String avatarPath = AvatarUploader.getInstance().getUploadingAvatarPath(QQ3.getInstance().getCurrentUin());
                    if (avatarPath != null) {
                        // The file is decoded at avatarSize by avatarSize and then given rounded
                        // corners with radius 4.
                        detail.avatarView.setImageBitmap(Tools.getRoundedCornerBitmap(ToolUtils.decodeBitmapFile(avatarPath, detail.avatarSize, detail.avatarSize), 4F, detail.avatarSize, detail.avatarSize));
                        detail.avatarLoading.setVisibility(View.VISIBLE);
                        detail.avatarLoading.startLoading();
                    } else {
                        detail.avatarView.setImageBitmap(FaceCache.getInstance(QQ3.getInstance().getCurrentUin()).loadFaceBitmap(detail.selfInfo.getFace(), QQ3.getInstance().getCurrentUin(), false, 1, false, detail.avatarSize, detail.avatarSize));
                        detail.avatarLoading.setVisibility(View.GONE);
                        detail.avatarLoading.stopLoading();
                    }
                }
                break;
            case AppCmdConstants.UI_FRIENDS:
                // Message 20000 is removed before fillInfo, so that timeout does not fire after
                // the data has arrived.
                detail.timeoutHandler.removeMessages(20000);
                detail.fillInfo();
                break;
        }
    }
}
