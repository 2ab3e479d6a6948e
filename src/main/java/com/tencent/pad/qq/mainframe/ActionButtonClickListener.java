package com.tencent.pad.qq.mainframe;

import android.view.View;
import com.tencent.pad.qq.R;

/**
 * Maps each action button id to a status for changeStatus; the menu closes only when that call returns
 * true.
 */
class ActionButtonClickListener implements android.view.View.OnClickListener {
  ActionButtonClickListener(final QQUserCenter qquserCenter) {
    userCenter = qquserCenter;
  }

  @Override
  public void onClick(final View view) {
    switch(view.getId()) {
    case R.id.status_online:
      if(userCenter.changeStatus(11))
        userCenter.hideMenu();
      break;

    case R.id.status_away:
      if(userCenter.changeStatus(31))
        userCenter.hideMenu();
      break;

    case R.id.status_invisible:
      if(userCenter.changeStatus(41))
        userCenter.hideMenu();
      break;

    case R.id.status_offline:
      if(userCenter.changeStatus(3))
        userCenter.hideMenu();
      // Ids not listed fall through and do nothing.
      break;
    }
  }

  final QQUserCenter userCenter;
}
