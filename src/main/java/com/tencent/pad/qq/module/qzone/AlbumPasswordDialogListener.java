/*
 * Reacts to the buttons of the album password dialog. On confirm with non-empty text it asks
 * QZAlbumData to load the album's photos with that password, tags the request with handler2's id,
 * and closes the dialog. An empty entry shows a toast and leaves the dialog open. Cancel only
 * closes it.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import cannon.Album;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;
import com.tencent.padqq.utils.ExceptionReport;

class AlbumPasswordDialogListener implements DialogInterface.OnClickListener {
	final AlbumItemClickListener albumClickListener;
	final Album album;
	final EditText passwordInput;

	AlbumPasswordDialogListener(
			AlbumItemClickListener albumClickListener, Album album,
			EditText passwordInput) {
		this.albumClickListener = albumClickListener;
		this.album = album;
		this.passwordInput = passwordInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// The password is written before the emptiness check, so an empty entry still replaces
			// the album's password with an empty string.
			album.setPassword(passwordInput.getText().toString());
			if (passwordInput.getText().toString().length() == 0) {
				PadQQToast.makeText(albumClickListener.tab.context,
						R.string.qzone_password_is_required, 0).show();
			} else {
				Bundle requestData = QzoneRequestDataGenerator
						.generatRequestData(albumClickListener.tab.handler2.getHandlerId(), 1);
				QZAlbumData.getInstance().loadPhotosWithPassword(
						album.uin, album.albumId, true,
						album.password, requestData);
				dialog.dismiss();
                ExceptionReport.onUserAction("actQZonePhoto", true);
			}
			break;
		case 1:
			dialog.dismiss();
			break;
		}
	}
}
