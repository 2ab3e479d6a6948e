/*
 * Callbacks for changes in the content area's state: hidden, loaded or changed.
 */
package com.tencent.pad.qq.mainframe.base;

public interface OnContentStatusChangedListener {
  public abstract void onContentHidden();

  public abstract void onContentLoaded();

  public abstract void onContentChanged();
}
