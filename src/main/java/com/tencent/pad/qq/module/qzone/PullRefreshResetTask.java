/*
 * Timeout check for the feed list's pull-to-refresh. When it runs and the list is still
 * refreshing, it shows a timeout toast, hides the header and sets the state to hidden. If
 * refreshing has already ended, it does nothing.
 */
package com.tencent.pad.qq.module.qzone;

import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

class PullRefreshResetTask
  implements Runnable
{
  final QzoneFeedsListView listView;

  PullRefreshResetTask(QzoneFeedsListView listView)
  {
    this.listView = listView;
  }

  @Override
  public void run()
  {
    if (this.listView.state == QzoneFeedsListView.STATE_REFRESHING)
    {
      PadQQToast toast = new PadQQToast(this.listView.context);
      toast.setDuration(Toast.LENGTH_SHORT);
      toast.setToastMsg(R.string.qzone_refresh_timeout);
      toast.show();
      // A padding of -headerHeight moves the whole header above the top of the list; for example,
      // an 80-pixel header gets a top padding of -80.
      this.listView.setHeaderPadding(-this.listView.headerHeight);
      this.listView.updateState(QzoneFeedsListView.STATE_HIDE);
    }
  }
}
