/*
 * Updates a group member layout's title when buddy details refresh: the title is the friend's
 * display name followed by the group_member_of_title string.
 */
package com.tencent.pad.qq.module.qgroup;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;
import com.tencent.pad.qq.module.buddyInfo.CommonBuddyDetail;

class BuddyDetailRefreshListener implements CommonBuddyDetail.OnDetailRefreshedListener {
    final QGroupMemberLayout layout;

    BuddyDetailRefreshListener(QGroupMemberLayout qGroupMemberLayout) {
        this.layout = qGroupMemberLayout;
    }

    @Override
    public void onDetailRefreshed(FriendInfoItem friendInfoItem) {
        // A null item or a null or empty display name falls back to the layout's troopUin, so the
        // title never starts with an empty name.
        if ((friendInfoItem == null) || (friendInfoItem.getDisplayName() == null) || (friendInfoItem.getDisplayName().length() == 0)) {
            this.layout.setTitle(this.layout.troopUin + this.layout.context.getString(R.string.group_member_of_title));
        } else {
            this.layout.setTitle(friendInfoItem.getDisplayName() + this.layout.context.getString(R.string.group_member_of_title));
        }
    }
}
