/*
 * Restarts an AnimationDrawable from its first frame when run, by stopping it and then starting it
 * again.
 */
package com.tencent.pad.qq.module.qzone;

import android.graphics.drawable.AnimationDrawable;

class AnimationRestartTask
  implements Runnable
{
  final QzoneFeedsListView listView;
  final AnimationDrawable animation;

  AnimationRestartTask(QzoneFeedsListView listView, AnimationDrawable animation)
  {
    this.listView = listView;
    this.animation = animation;
  }

  @Override
  public void run()
  {
    // AnimationDrawable.start() is ignored while the animation is already running, so stop() must
    // come first to make it replay.
    this.animation.stop();
    this.animation.start();
  }
}
