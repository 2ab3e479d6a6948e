/*
 * Processes the answer-friend reply for the friend-denied tab. A non-OK result shows a
 * reply-failed toast. An OK reply is used only when its adduin matches, ignoring case, the uin of
 * the owner's system message, and then myAllowFlag chooses between opening a tab and a toast.
 */
package com.tencent.pad.qq.module;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;

class SysMsgFriendDeniedMsgHandler extends HandlerMsgDispatcher
{
  final TabShowSysMsgFriendDennied owner;

  SysMsgFriendDeniedMsgHandler(TabShowSysMsgFriendDennied owner, String account, short dispatcherType)
  {
    super(account, dispatcherType);
    registerMessage(AppCmdConstants.UI_ANSWER_FRIEND, PRIORITY_LEVEL_NORMAL);
    this.owner = owner;
  }

  @Override
  public void onMessage(Message msg)
  {
    // resultCode stays -1 when data is missing or has no result_code key.
    int resultCode = -1;
    Bundle data = msg.getData();
    if (data != null)
      resultCode = data.getInt("result_code", -1);
    switch (msg.what)
    {
    default:
      return;
    case AppCmdConstants.UI_ANSWER_FRIEND:
      if (resultCode != FromServiceMsg.CODE_OK)
      {
        PadQQToast.makeText(this.owner.context, R.string.sysmsg_reply_failed, Toast.LENGTH_SHORT).show();
        return;
      }
      // extraData is read without a null check, so an OK reply must carry it.
      FromServiceMsg resp = (FromServiceMsg)data.getParcelable("from_service_resp");
      if (resp == null)
        return;
      String addUin = resp.extraData.getString("adduin");
      // Replies with an empty adduin or for another uin are dropped, as are replies reaching a tab
      // without sysMsgInfo or uin. For example, "10001" against "10001" passes.
      if ((TextUtils.isEmpty(addUin)) || (this.owner.sysMsgInfo == null) || (this.owner.sysMsgInfo.getSystemMsg().getUin() == null) || (!addUin.equalsIgnoreCase(this.owner.sysMsgInfo.getSystemMsg().getUin())))
        return;
      // Flag 0 opens tab 106 for the message. Flags 1 and 2 show the same toast, and any other
      // value is ignored.
      int allowFlag = resp.extraData.getInt("myAllowFlag", -1);
      // A missing myAllowFlag gives -1, which matches none of the branches below.
      if (allowFlag == 0)
      {
        this.owner.manager.openTab(106, this.owner.sysMsgInfo, true);
        return;
      }
      if (allowFlag == 1)
      {
        PadQQToast.makeText(this.owner.context, R.string.sysmsg_handled, Toast.LENGTH_SHORT).show();
        return;
      }
      if (allowFlag == 2)
      {
        PadQQToast.makeText(this.owner.context, R.string.sysmsg_handled, Toast.LENGTH_SHORT).show();
        return;
      }
    }
  }
}
