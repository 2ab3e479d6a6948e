/*
 * Adds the tab's uin to the blacklist off the UI thread, saves the list and then posts UI message
 * 59 to the account dispatcher for the own uin. The name and face id sent with the uin come from
 * the friend info cache first, then from the stranger cache, then from the uin itself with face 0.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.os.Message;
import android.text.TextUtils;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.StrangerItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;

class AddToBlacklistTask implements Runnable {
    final TabShowStrangerInfo owner;
    
    AddToBlacklistTask(TabShowStrangerInfo owner_){
        owner = owner_;
    }

    @Override
    public void run() {
        FriendInfoItem fItem = QQ3.getInstance().getFriendInfoItem(owner.buddyUin);
        int head = 0;
        String disapayName = null;
        if(fItem != null){
            disapayName = fItem.getDisplayName();
            head = fItem.getFace();
        }

        // The stranger lookup runs only when the friend name is empty, and it replaces the face as
        // well: with no friend info and a stranger named Moon with face 5, the call gets (Moon,
        // 5).
        if(TextUtils.isEmpty(disapayName)){
            StrangerItem item = QQ3.getInstance().getStrangerItem(owner.buddyUin);
            if(item != null){
                disapayName = item.getDisplayName();
                head = item.getFaceId();
            }

            if(TextUtils.isEmpty(disapayName)){
                disapayName = owner.buddyUin;
            }
        }
        QQ3.getInstance().addToBlackList(owner.buddyUin, disapayName, head);
        
        QQ3.getInstance().saveBlackList();
        Message dbVipMsg =  GloabalUiMsgDispatcher.getInstance().obtainMessage(59);
        GloabalUiMsgDispatcher.getInstance().sendAccountMsg(QQ3.getInstance().getSelfUin(), dbVipMsg);
    }
}
