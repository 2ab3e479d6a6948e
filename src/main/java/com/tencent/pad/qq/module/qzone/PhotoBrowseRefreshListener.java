/*
 * Reloads the photo-browse tab when its refresh control is clicked.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

class PhotoBrowseRefreshListener
  implements View.OnClickListener
{
  final TabShowQZoneBrowsePhoto tab;

  PhotoBrowseRefreshListener(TabShowQZoneBrowsePhoto tab)
  {
    this.tab = tab;
  }

  public void onClick(View view)
  {
    this.tab.refresh();
  }
}
