package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.widget.AdapterView;

class AlbumPrivilegeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QZoneCreateNewAlbumDialog dialog;

  AlbumPrivilegeItemClickListener(QZoneCreateNewAlbumDialog paramQZoneCreateNewAlbumDialog)
  {
    this.dialog = paramQZoneCreateNewAlbumDialog;
  }

  /**
   * Rows 0 to 3 map to privilege codes 1, 3, 4 and 5. Code 5 needs the password fields.
   */
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // list position -> privilege code sent with the album
    switch (paramInt)
    {
    case 0:
      this.dialog.privilegeText.setText(QZoneCreateNewAlbumDialog.privilegeRes[0]);
      this.dialog.privilegeType = 1;
      break;
    case 1:
      this.dialog.privilegeText.setText(QZoneCreateNewAlbumDialog.privilegeRes[1]);
      this.dialog.privilegeType = 3;
      break;
    case 2:
      this.dialog.privilegeText.setText(QZoneCreateNewAlbumDialog.privilegeRes[2]);
      this.dialog.privilegeType = 4;
      break;
    case 3:
      this.dialog.privilegeText.setText(QZoneCreateNewAlbumDialog.privilegeRes[3]);
      this.dialog.privilegeType = 5;
      break;
    // An unknown row keeps the previous type, but the popup still closes.
    default:
      break;
    }
    this.dialog.privilegePopup.dismiss();
    // Runs after the type is set so the password fields match the new choice.
    this.dialog.setPasswordFieldsVisible(this.dialog.privilegeType);
  }
}
