package com.tencent.pad.qq.mainframe;

import android.view.View;

/**
 * Maps each action button id to a code for access$400; the menu closes only when that call returns
 * true.
 */
class ActionButtonClickListener implements android.view.View.OnClickListener {
  ActionButtonClickListener(final QQUserCenter qquserCenter) {
    userCenter = qquserCenter;
  }

  @Override
  public void onClick(final View view) {
    switch(view.getId()) {
    case 2131232230:
      if(QQUserCenter.access$400(userCenter, 11))
        userCenter.hideMenu();
      break;

    case 2131232231:
      if(QQUserCenter.access$400(userCenter, 31))
        userCenter.hideMenu();
      break;

    case 2131232232:
      if(QQUserCenter.access$400(userCenter, 41))
        userCenter.hideMenu();
      break;

    case 2131232233:
      if(QQUserCenter.access$400(userCenter, 3))
        userCenter.hideMenu();
      // Ids not listed fall through and do nothing.
      break;
    }
  }

  final QQUserCenter userCenter;
}
