package com.tencent.pad.qq.mainframe.base;

import android.view.View;

/**
 * Supplies the view to reshow and is told when the popup is closed via dismissPopup.
 */
public interface InnerInputManager$InnerInputStatusChangedListener {
  public abstract View getStatusView(int i);

  public abstract void onStatusChanged();
}
