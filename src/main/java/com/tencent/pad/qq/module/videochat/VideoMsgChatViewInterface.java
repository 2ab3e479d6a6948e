/*
 * Lifecycle contract for the embedded chat view: get its view, then pass on pause, resume and
 * destroy.
 */
package com.tencent.pad.qq.module.videochat;

import android.view.View;

public abstract interface VideoMsgChatViewInterface
{
  public abstract View getView();

  public abstract void onDestroy();

  public abstract void onPause();

  public abstract void onResume();
}
