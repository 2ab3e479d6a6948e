/*
 * Opens the create-album dialog's privacy popup when its privacy control is clicked.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

class AlbumPrivilegeClickListener
  implements View.OnClickListener
{
  final QZoneCreateNewAlbumDialog dialog;

  AlbumPrivilegeClickListener(QZoneCreateNewAlbumDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    this.dialog.showPrivilegePopup();
  }
}
