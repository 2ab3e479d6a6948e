/*
 * Hides the owner tab's progress message when the ADD_TIME_OUT message arrives. The add-friend
 * message handler removes that message once a matching reply comes in.
 */
package com.tencent.pad.qq.module;

import android.os.Handler;
import android.os.Message;

class AddFriendRequestTimeoutHandler extends Handler
{
  final TabShowAddFriendRequest owner;

  AddFriendRequestTimeoutHandler(TabShowAddFriendRequest owner)
  {
    super();
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case TabShowAddFriendRequest.ADD_TIME_OUT:
      this.owner.hideMessage();
      break;
    default:
      break;
    }
  }
}
