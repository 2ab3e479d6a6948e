package com.tencent.pad.qq.module.qzone;

import com.tencent.pad.qq.component.PadQQToast;

/**
 * Acts only if the list is still in state 3 when the task runs. It then shows a toast, hides the
 * header by moving it up by its full height, and returns the list to state 0.
 */
class PullRefreshResetTask
  implements Runnable
{
  final QzoneFeedsListView listView;

  PullRefreshResetTask(QzoneFeedsListView paramQzoneFeedsListView)
  {
    this.listView = paramQzoneFeedsListView;
  }

  @Override
  public void run()
  {
    if (this.listView.state == 3)
    {
      PadQQToast localPadQQToast = new PadQQToast(this.listView.context);
      localPadQQToast.setDuration(0);
      localPadQQToast.setToastMsg(R.string.qzone_refresh_timeout);
      localPadQQToast.show();
      this.listView.setHeaderPadding(-this.listView.headerHeight);
      this.listView.updateState(0);
    }
  }
}
