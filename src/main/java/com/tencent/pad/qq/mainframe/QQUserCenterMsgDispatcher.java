/*
 * Routes app messages to the user center. Changes to the own profile refresh it, net state changes
 * and successful status replies update the online state, and a self-info message writes the self
 * signature into the user name view. The constructor passes account and dispatcher type to the
 * base dispatcher before keeping the owner. A refresh either runs the refresher's task at once or
 * is scheduled on it. Unmatched message codes are ignored.
 */
package com.tencent.pad.qq.mainframe;

import android.os.Bundle;
import android.os.Message;

import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;

class QQUserCenterMsgDispatcher extends HandlerMsgDispatcher
{
  final QQUserCenter owner;

  QQUserCenterMsgDispatcher(QQUserCenter owner, String account, short dispatcherType)
  {
    super(account, dispatcherType);
    this.owner = owner;
  }

  @Override
  public void onMessage(Message msg)
  {
    // Stays -1 when the message has no bundle or the bundle has no result_code entry.
    int resultCode = -1;
    Bundle localBundle = msg.getData();
    if (localBundle != null)
      resultCode = localBundle.getInt("result_code", -1);
    switch (msg.what)
    {
    case 5:
      if (localBundle != null)
      {
        String uin = localBundle.getString("uin");
        // Only updates about the own account count; the uin is compared to the self account
        // ignoring case, and a missing uin is skipped.
        if ((uin != null) && (uin.equalsIgnoreCase(QQ3.getInstance().getSelfAccount())))
        {
          // Data flagged fromLocal is applied at once by running the refresher's task directly;
          // anything else goes through schedule.
          if (localBundle.getBoolean("fromLocal", false))
            this.owner.selfInfoRefresher.getTask().run();
          else
            this.owner.selfInfoRefresher.schedule();
        }
      }
      return;
    case 27:
    {
      int netState = localBundle.getInt("msg_net_state_change");
      // Net states 5 and 6 force online state 21; any other value reapplies the current login
      // status.
      if ((netState != 5) && (netState != 6))
        this.owner.updateOnlineState(QQ3.getInstance().getLoginStatus());
      else
        this.owner.updateOnlineState(21);
      return;
    }
    case AppCmdConstants.UI_SELF_INFO:
      this.owner.userNameView.setText(QQ3.getInstance().getSelfSign());
      return;
    case AppCmdConstants.UI_FRIENDS:
      // the own profile is among the friend infos announced with it
      this.owner.selfInfoRefresher.schedule();
      return;
    case AppCmdConstants.UI_STATUS:
      // The status is reapplied only when the service reported CODE_OK.
      if (resultCode == FromServiceMsg.CODE_OK)
        this.owner.updateOnlineState(QQ3.getInstance().getLoginStatus());
      return;
    case AppCmdConstants.UI_SIGNATURE:
      if (resultCode == FromServiceMsg.CODE_OK)
        this.owner.selfInfoRefresher.schedule();
      return;
    default:
      return;
    }
  }
}
