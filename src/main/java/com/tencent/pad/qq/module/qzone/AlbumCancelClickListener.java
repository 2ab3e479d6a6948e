/*
 * Closes the create-album dialog without creating anything when its cancel control is clicked.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

class AlbumCancelClickListener
  implements View.OnClickListener
{
  final QZoneCreateNewAlbumDialog dialog;

  AlbumCancelClickListener(QZoneCreateNewAlbumDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
