/*
 * A named unit that a component manager attaches and drives through pause, resume and destroy. Its
 * state is saved and restored as a Bundle under its name.
 */
package com.tencent.pad.qq.mainframe.base;

import android.os.Bundle;

public interface QQComponent {
  public abstract void attach(IQQComponentsManager iqqcomponentsmanager);

  public abstract String getName();

  public abstract void onDestroy();

  public abstract void onPause();

  public abstract void onResume();

  public abstract void restoreState(Bundle bundle);

  public abstract Bundle saveState();
}
