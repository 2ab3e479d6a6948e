package com.tencent.pad.qq.module.qzone;

import android.view.View;

class PhotoBrowseRefreshListener
  implements View.OnClickListener
{
  final TabShowQZoneBrowsePhoto tab;

  PhotoBrowseRefreshListener(TabShowQZoneBrowsePhoto paramTabShowQZoneBrowsePhoto)
  {
    this.tab = paramTabShowQZoneBrowsePhoto;
  }

  /**
   * Reloads the photo browse tab.
   */
  public void onClick(View paramView)
  {
    this.tab.refresh();
  }
}
