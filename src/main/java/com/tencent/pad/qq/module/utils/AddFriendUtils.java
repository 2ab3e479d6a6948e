/*
 * Turns a service reply about adding a friend into the next step. The FromServiceMsg under
 * "from_service_resp" supplies the setting, uin and question list from its extras. Depending on
 * the setting, the code adds the friend at once, builds a Bundle for a follow-up step, or does
 * nothing. In each of these cases it then reports setting, bundle and uin to the
 * AddFriendInterface. Nothing is reported when the reply or its extras are missing.
 */
package com.tencent.pad.qq.module.utils;

import android.os.Bundle;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.module.utils.interfaces.AddFriendInterface;
import com.tencent.qphone.base.remote.FromServiceMsg;

import java.util.ArrayList;

public class AddFriendUtils {
    public static void onResultAction(Bundle bundle, BaseDataItem baseDataItem, AddFriendInterface addFriendInterface){
        Bundle nextStep = null;
        FromServiceMsg msg = (FromServiceMsg)bundle.getParcelable("from_service_resp");
        if(msg != null && msg.extraData != null)
        {
            // Bundle.getInt returns 0 for a missing key, so a reply without "setting" takes the
            // direct-add branch.
            int setting = msg.extraData.getInt("setting");
            String uin = msg.extraData.getString("uin");
            ArrayList<String> questions = msg.extraData.getStringArrayList("user_question");
            switch(setting)
            {
            case 0:
                QQ3.getInstance().addFriend(uin, null, setting);
                break;

            case 2:
            default:
                break;

            // These settings need another step. The bundle carries the uin, a title, the setting
            // and the questions, and the title comes from a FriendItem named after baseDataItem
            // when one is given.
            case 1:
            case 3:
            case 4:
                FriendItem friendItem = new FriendItem(uin);
                Friends friends = new Friends();
                if(baseDataItem != null)
                {
                    friends.name = baseDataItem.getName();
                }
                friendItem.setFriends(friends);
                nextStep = new Bundle();
                nextStep.putString("chatuin", uin);
                nextStep.putString("chattitle", friendItem.getTitle());
                nextStep.putInt("friend_add_setting_type", setting);
                nextStep.putParcelable("friend_item", friendItem);
                nextStep.putSerializable("friend_add_setting_question", questions);
                break;
            }
            addFriendInterface.onAddFriendResult(setting, nextStep, uin);
        }
    }
}
