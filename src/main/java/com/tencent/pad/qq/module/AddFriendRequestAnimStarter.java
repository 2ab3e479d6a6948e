/*
 * When run, casts the owner's loading icon drawable to AnimationDrawable and starts it, so that
 * drawable must be an AnimationDrawable.
 */
package com.tencent.pad.qq.module;

import android.graphics.drawable.AnimationDrawable;

class AddFriendRequestAnimStarter
  implements Runnable
{
  final TabShowAddFriendRequest owner;

  AddFriendRequestAnimStarter(TabShowAddFriendRequest owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    ((AnimationDrawable)this.owner.loadingIcon.getDrawable()).start();
  }
}
