/*
 * Dispatcher that handles two app messages for a CommonBuddyDetail2 page. Message 5 redraws the
 * avatar when its uin matches the shown buddy. UI_FRIENDS ends the load timeout and then either
 * finishes loading or marks a refresh as pending. It reads and writes the detail's fields
 * directly, so it shares resultReceived and refreshPending with the detail.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.os.Message;
import android.text.TextUtils;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.StrangerItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;
import com.tencent.padqq.utils.FaceCache;

/**
 * 处理头像下载回调，更新头像。
 *
 */
class CommonBuddyAvatarHandler extends HandlerMsgDispatcher {

    final CommonBuddyDetail2 detail;

    CommonBuddyAvatarHandler(CommonBuddyDetail2 detail, String account, short dispatcherType) {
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
                // The uin comparison ignores case. A message with an empty uin, or one that
                // arrives while no buddy is shown, changes nothing.
                if (!TextUtils.isEmpty(uin) && detail.buddyItem != null && detail.buddyItem.getUin().equalsIgnoreCase(uin)) {
                    // faceid stays 0 when the buddy is neither a FriendItem nor a StrangerItem.
                    short faceid = 0;
                    if (detail.buddyItem instanceof FriendItem) {
                        faceid = ((FriendItem) detail.buddyItem).getFaceId();
                    } else if (detail.buddyItem instanceof StrangerItem) {
                        faceid = ((StrangerItem) detail.buddyItem).getFaceId();
                    }
                    detail.avatarView.setImageBitmap(FaceCache.getInstance(QQ3.getInstance().getCurrentUin())
                            .loadFaceBitmap(faceid, detail.buddyItem.getUin(), false, 1, false, detail.avatarSize, detail.avatarSize));
                }
                break;
            case AppCmdConstants.UI_FRIENDS:
                detail.stopTimeout();
                detail.timeoutHandler.removeMessages(20000);
                // Loading finishes here only if a result was already received; otherwise only
                // refreshPending is set.
                if (detail.resultReceived) {
                    detail.finishLoading();
                } else {
                    detail.refreshPending = true;
                }
                break;
        }
    }
}
