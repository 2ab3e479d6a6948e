package com.tencent.pad.qq.module;

/**
 * Enters play mode off the UI thread and tells the listener; success is true when play mode was
 * not on before.
 */
class PlayModeThread extends Thread
{
  private final boolean wasPlayMode;

  PlayModeThread(String name, boolean wasPlayMode)
  {
    super(name);
    this.wasPlayMode = wasPlayMode;
  }

  @Override
  public void run()
  {
    PlayMode.letsPlay();
    PlayMode.OnEnteredPlayModeListener listener = PlayMode.onEnteredPlayModeListener;
    if (listener != null)
      listener.onPlayModeEntered(!this.wasPlayMode);
  }
}
