package com.tencent.pad.qq.module;

import android.os.Bundle;
import android.os.Message;

import com.tencent.msfqq2011.im.data.db.struct.Groups;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.qphone.base.remote.FromServiceMsg;

/**
 * Handles the reply after a friend is added to a group. Result code 1000 is the only success.
 */
class SysMsgAddFriendSuccessMsgHandler extends HandlerMsgDispatcher
{
  final TabShowSysMsgAddFriendSuccess owner;

  SysMsgAddFriendSuccessMsgHandler(TabShowSysMsgAddFriendSuccess paramTabShowSysMsgAddFriendSuccess, String arg1, short arg2)
  {
    super(arg1, arg2);
    registerMessage(2085, PRIORITY_LEVEL_NORMAL);
    this.owner = paramTabShowSysMsgAddFriendSuccess;
  }

  @Override
  public void onMessage(Message paramMessage)
  {
    // If there is no bundle, the code stays -1, which leads to the failure toast.
    int i = -1;
    Bundle localBundle = paramMessage.getData();
    if (localBundle != null)
      i = localBundle.getInt("result_code", -1);
    switch (paramMessage.what)
    {
    case 2085:
      if (i == 1000)
      {
        FromServiceMsg localFromServiceMsg = (FromServiceMsg)localBundle.getParcelable("from_service_resp");
        if (localFromServiceMsg != null)
        {
          // extraData is not null-checked here, unlike the uin checks in the other handlers.
          Groups localGroups = (Groups)localFromServiceMsg.extraData.getParcelable("cmd_param_add_friends_group_back");
          if (localGroups != null)
          {
            // The group name and the group id tag are set together, so the spinner shows and holds
            // the group the server returned.
            this.owner.groupNameView.setText(localGroups.group_name);
            this.owner.groupNameView.setTag(Integer.valueOf(localGroups.group_id));
            this.owner.refreshGroupList();
          }
        }
        break;
      }
      PadQQToast.makeText(this.owner.context, R.string.add_friend_success, 0).show();
      break;
    default:
      break;
    }
  }
}
