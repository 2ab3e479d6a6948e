/*
 * Listens for the add-group reply for the add-friend-success tab. A reply with CODE_OK selects the
 * returned group in groupNameView, stores its id as the view's tag and reloads the owner's group
 * list. Any other result code shows a toast instead.
 */
package com.tencent.pad.qq.module;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.tencent.msfqq2011.im.data.db.struct.Groups;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;

class SysMsgAddFriendSuccessMsgHandler extends HandlerMsgDispatcher
{
  final TabShowSysMsgAddFriendSuccess owner;

  SysMsgAddFriendSuccessMsgHandler(TabShowSysMsgAddFriendSuccess owner, String account, short dispatcherType)
  {
    super(account, dispatcherType);
    registerMessage(AppCmdConstants.UI_ADD_GROUP, PRIORITY_LEVEL_NORMAL);
    this.owner = owner;
  }

  @Override
  public void onMessage(Message msg)
  {
    // resultCode keeps -1 when the message has no data or no result_code key.
    int resultCode = -1;
    Bundle data = msg.getData();
    if (data != null)
      resultCode = data.getInt("result_code", -1);
    switch (msg.what)
    {
    case AppCmdConstants.UI_ADD_GROUP:
      if (resultCode == FromServiceMsg.CODE_OK)
      {
        FromServiceMsg resp = (FromServiceMsg)data.getParcelable("from_service_resp");
        if (resp != null)
        {
          // extraData is read without a null check. A missing group leaves the view and list
          // unchanged.
          Groups group = (Groups)resp.extraData.getParcelable("cmd_param_add_friends_group_back");
          if (group != null)
          {
            this.owner.groupNameView.setText(group.group_name);
            // The tag holds the group id as an Integer. This is the same slot that
            // GroupPopupItemClickListener fills from a row's tag.
            this.owner.groupNameView.setTag(Integer.valueOf(group.group_id));
            this.owner.refreshGroupList();
          }
        }
        break;
      }
      PadQQToast.makeText(this.owner.context, R.string.add_friend_success, Toast.LENGTH_SHORT).show();
      break;
    default:
      break;
    }
  }
}
