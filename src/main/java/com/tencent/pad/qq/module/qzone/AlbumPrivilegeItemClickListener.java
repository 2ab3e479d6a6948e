/*
 * Applies the privacy option picked in the create-album dialog's popup. It shows the option's
 * label, stores the matching privacy code, closes the popup and updates the password fields for
 * that code.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;

class AlbumPrivilegeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QZoneCreateNewAlbumDialog dialog;

  AlbumPrivilegeItemClickListener(QZoneCreateNewAlbumDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // list position -> privilege code sent with the album
    switch (position)
    {
    // Positions 0 to 3 must stay in the same order as privilegeRes. Position 3 selects the
    // password type, which is the one type the create listener checks for password input.
    case 0:
      this.dialog.privilegeText.setText(QZoneCreateNewAlbumDialog.privilegeRes[0]);
      this.dialog.privilegeType = QZAlbumData.PRIVACY_PUBLIC;
      break;
    case 1:
      this.dialog.privilegeText.setText(QZoneCreateNewAlbumDialog.privilegeRes[1]);
      this.dialog.privilegeType = QZAlbumData.PRIVACY_PRIVATE;
      break;
    case 2:
      this.dialog.privilegeText.setText(QZoneCreateNewAlbumDialog.privilegeRes[2]);
      this.dialog.privilegeType = QZAlbumData.PRIVACY_FRIENDS_VISIBLE;
      break;
    case 3:
      this.dialog.privilegeText.setText(QZoneCreateNewAlbumDialog.privilegeRes[3]);
      this.dialog.privilegeType = QZAlbumData.PRIVACY_PASSWORD_NEW;
      break;
    // Any other position leaves the label and privilegeType unchanged, but the popup is still
    // closed and the password fields are refreshed from the old type.
    default:
      break;
    }
    this.dialog.privilegePopup.dismiss();
    this.dialog.setPasswordFieldsVisible(this.dialog.privilegeType);
  }
}
