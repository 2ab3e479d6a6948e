package com.tencent.pad.qq.module;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.qphone.base.remote.FromServiceMsg;

/**
 * Handles the reply to a friend-add check, acting only when "adduin" matches this message's
 * sender.
 */
class SysMsgFriendAddedMsgHandler extends HandlerMsgDispatcher
{
  final TabShowSysMsgFriendAdded owner;

  SysMsgFriendAddedMsgHandler(TabShowSysMsgFriendAdded paramTabShowSysMsgFriendAdded, String arg1, short arg2)
  {
    super(arg1, arg2);
    registerMessage(2069, PRIORITY_LEVEL_NORMAL);
    this.owner = paramTabShowSysMsgFriendAdded;
  }

  @Override
  public void onMessage(Message paramMessage)
  {
    int i = -1;
    Bundle localBundle = paramMessage.getData();
    if (localBundle != null)
      i = localBundle.getInt("result_code", -1);
    switch (paramMessage.what)
    {
    default:
      return;
    case 2069:
      // Any result code other than 1000, including the -1 used when there is no bundle, shows the
      // failure toast.
      if (i != 1000)
      {
        PadQQToast.makeText(this.owner.context, R.string.sysmsg_reply_failed, 0).show();
        return;
      }
      FromServiceMsg localFromServiceMsg = (FromServiceMsg)localBundle.getParcelable("from_service_resp");
      if (localFromServiceMsg == null)
        return;
      String str = localFromServiceMsg.extraData.getString("adduin");
      // Replies for another uin, or sent before the message info is set, are dropped without a
      // word.
      if ((TextUtils.isEmpty(str)) || (this.owner.sysMsgInfo == null) || (this.owner.sysMsgInfo.getSystemMsg().getUin() == null) || (!str.equalsIgnoreCase(this.owner.sysMsgInfo.getSystemMsg().getUin())))
        return;
      // Flag 0 opens tab 106 for the message. Flags 1 and 2 show the same toast, and any other value
      // does nothing.
      int j = localFromServiceMsg.extraData.getInt("myAllowFlag", -1);
      if (j == 0)
      {
        this.owner.manager.openTab(106, this.owner.sysMsgInfo, true);
        return;
      }
      if (j == 1)
      {
        PadQQToast.makeText(this.owner.context, R.string.sysmsg_handled, 0).show();
        return;
      }
      if (j == 2)
      {
        PadQQToast.makeText(this.owner.context, R.string.sysmsg_handled, 0).show();
        return;
      }
    }
  }
}
