/*
 * Registry of QQComponents looked up by name. Its calls fan attachment, lifecycle events and saved
 * state out to every registered component; QQComponentManager implements it.
 */
package com.tencent.pad.qq.mainframe.base;

import android.os.Bundle;

public interface IQQComponentsManager {
  public abstract void addComponent(QQComponent qqcomponent);

  public abstract void attachAll();

  public abstract void destroyAll();

  public abstract QQComponent getComponent(String s);

  public abstract void pauseAll();

  public abstract void removeComponent(QQComponent qqcomponent);

  public abstract void resumeAll();

  public abstract void restoreState(Bundle bundle);

  public abstract Bundle saveState();
}
