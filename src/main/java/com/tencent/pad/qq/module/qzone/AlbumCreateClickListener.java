/*
 * Checks the create-album dialog's form and, if the client is ready, sends a create-album request
 * for the current user, then closes the dialog. The field text comes from the dialog's edit boxes.
 * The privacy code comes from the dialog's privilegeType, which the privilege popup sets.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;

class AlbumCreateClickListener
  implements View.OnClickListener
{
  final QZoneCreateNewAlbumDialog dialog;

  AlbumCreateClickListener(QZoneCreateNewAlbumDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View view)
  {
    // If the client is not ready, a network-unavailable toast is shown and nothing is read or
    // sent.
    if (!QQ3.getInstance().isReady())
    {
      PadQQToast.makeText(this.dialog.context, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
      return;
    }
    String albumName = this.dialog.albumNameEdit.getEditableText().toString();
    String albumDesc = this.dialog.albumDescEdit.getEditableText().toString();
    String password = this.dialog.passwordEdit.getEditableText().toString();
    String passwordConfirm = this.dialog.passwordConfirmEdit.getEditableText().toString();
    // The checks run in order and only the first failure is shown. Both password fields are
    // required only for the password privacy type, and this method does not compare them with each
    // other.
    if (TextUtils.isEmpty(albumName))
      PadQQToast.makeText(this.dialog.context, this.dialog.context.getString(R.string.qzone_album_name_required), Toast.LENGTH_SHORT).show();
    else if ((this.dialog.privilegeType == QZAlbumData.PRIVACY_PASSWORD_NEW) && (TextUtils.isEmpty(password)))
      PadQQToast.makeText(this.dialog.context, this.dialog.context.getString(R.string.qzone_album_password_required), Toast.LENGTH_SHORT).show();
    else if ((this.dialog.privilegeType == QZAlbumData.PRIVACY_PASSWORD_NEW) && (TextUtils.isEmpty(passwordConfirm)))
      PadQQToast.makeText(this.dialog.context, this.dialog.context.getString(R.string.qzone_album_password_confirm_required), Toast.LENGTH_SHORT).show();
    else
    {
      // The request bundle is tagged with the dialog handler's id. The dialog is dismissed right
      // after the call, without waiting for any result.
      Bundle requestData = QzoneRequestDataGenerator.generatRequestData(this.dialog.handler.getHandlerId(), 1);
      QZAlbumData.getInstance().createAlbum(QQ3.getInstance().getSelfUinAsLong(), albumName, this.dialog.privilegeType, password, passwordConfirm, albumDesc, requestData);
      this.dialog.dismiss();
    }
  }
}
