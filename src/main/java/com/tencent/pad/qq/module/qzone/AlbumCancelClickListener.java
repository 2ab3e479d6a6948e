package com.tencent.pad.qq.module.qzone;

import android.view.View;

class AlbumCancelClickListener
  implements View.OnClickListener
{
  final QZoneCreateNewAlbumDialog dialog;

  AlbumCancelClickListener(QZoneCreateNewAlbumDialog paramQZoneCreateNewAlbumDialog)
  {
    this.dialog = paramQZoneCreateNewAlbumDialog;
  }

  public void onClick(View paramView)
  {
    // Closes the dialog without creating an album.
    this.dialog.dismiss();
  }
}
