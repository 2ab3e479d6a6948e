/*
 * Opens the self-info dialog: each click obtains it from SystemSettings2 with the user center's
 * context and shows it.
 */
package com.tencent.pad.qq.mainframe;

import android.view.View;

class SelfInfoClickListener implements android.view.View.OnClickListener {
  SelfInfoClickListener(final QQUserCenter qquserCenter) {
    userCenter = qquserCenter;
  }

  @Override
  public void onClick(final View view) {
    SystemSettings2.getSelfInfoDialog(userCenter.getContext()).show();
  }

  final QQUserCenter userCenter;
}
