package com.tencent.pad.qq.module;

import android.os.Handler;
import android.os.Message;

/**
 * Hides the request status when the 5000 timeout fires. Any reply handler that removes message
 * 5000 stops this from happening.
 */
class AddFriendRequestTimeoutHandler extends Handler
{
  final TabShowAddFriendRequest owner;

  AddFriendRequestTimeoutHandler(TabShowAddFriendRequest paramTabShowAddFriendRequest)
  {
    super();
    this.owner = paramTabShowAddFriendRequest;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 5000:
      this.owner.hideMessage();
      break;
    default:
      break;
    }
  }
}
