/*
 * Toggles the status menu: a click hides it when menuPanel is VISIBLE and shows it otherwise, so
 * INVISIBLE and GONE both count as closed.
 */
package com.tencent.pad.qq.mainframe;

import android.view.View;

class ToggleClickListener implements android.view.View.OnClickListener {
  ToggleClickListener(final QQUserCenter qquserCenter) {
    userCenter = qquserCenter;
  }

  @Override
  public void onClick(final View view) {
    if(userCenter.menuPanel.getVisibility() == View.VISIBLE) {
      userCenter.hideMenu();
      return;
    } else {
      userCenter.showMenu();
      return;
    }
  }

  final QQUserCenter userCenter;
}
