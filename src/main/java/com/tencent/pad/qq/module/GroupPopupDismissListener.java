/*
 * When the group popup closes, clears the selected state of the view given at construction, which
 * is the spinner that GroupSpinnerClickListener selected when it opened the popup.
 */
package com.tencent.pad.qq.module;

import android.view.View;
import android.widget.PopupWindow;

class GroupPopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final GroupSpinnerClickListener spinnerListener;
  final View view;

  GroupPopupDismissListener(GroupSpinnerClickListener spinnerListener, View view)
  {
    this.spinnerListener = spinnerListener;
    this.view = view;
  }

  @Override
  public void onDismiss()
  {
    this.view.setSelected(false);
  }
}
