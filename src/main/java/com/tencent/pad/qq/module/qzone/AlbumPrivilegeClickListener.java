package com.tencent.pad.qq.module.qzone;

import android.view.View;

class AlbumPrivilegeClickListener
  implements View.OnClickListener
{
  final QZoneCreateNewAlbumDialog dialog;

  AlbumPrivilegeClickListener(QZoneCreateNewAlbumDialog paramQZoneCreateNewAlbumDialog)
  {
    this.dialog = paramQZoneCreateNewAlbumDialog;
  }

  public void onClick(View paramView)
  {
    // Opens the privilege chooser; the picked row sets privilegeType.
    this.dialog.showPrivilegePopup();
  }
}
