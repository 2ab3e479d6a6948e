/*
 * Handles messages for the upload page. Message 854 reports the result of album creation. A
 * negative ret shows the returned error text or a default one. Otherwise the anchor shows the new
 * name and a placeholder image, pickerOpen is set, the dialog reference is dropped and the albums
 * are reloaded. Message 3083 refreshes the album list and takes the latest album as currentAlbum.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;

class UploadPhotoHandler extends QzoneCustomedHandler {
   
   UploadPhotoHandler(QZoneUploadPhotoActivity activity) {
      this.activity = activity;
   }
   
   final QZoneUploadPhotoActivity activity;

   @Override
   public void handleMessage(Message msg) {
      switch (msg.what) {
      case 854:
         Bundle data = msg.getData();
         int ret = data.getInt("ret");
         // Example: ret -1 with no errorstring shows create_album_error, while the cached dialog
         // and pickerOpen stay unchanged.
         if (ret < 0) {
            String errMsg = data.getString("errorstring");
            if (errMsg == null) {
               errMsg = activity.getString(R.string.create_album_error);
            }
            PadQQToast.makeText( activity.context, errMsg,Toast.LENGTH_SHORT).show();
            break;
         }
         PadQQToast.makeText(activity.context, R.string.create_album_toast,Toast.LENGTH_SHORT).show();

         Bundle args = QzoneRequestDataGenerator.generatRequestData(
               activity.uiHandler.getHandlerId(), 1);
         TextView nameText = (TextView) activity.anchorView
               .findViewById(R.id.album_name);
         nameText.setText(activity.uploadSource);
         ImageView photo = (ImageView) activity.anchorView
               .findViewById(R.id.album_default);
         photo.setImageResource(R.drawable.upload_photo_album_default_bar);
         activity.pickerOpen = true;
         // Dropping the dialog makes the next tap on row 0 of the picker build a new one.
         activity.createAlbumDialog = null;
         QZAlbumData.getInstance().loadAlbums(QQ3.getInstance().getSelfUinLong(), true, args);
         break;
      case 3083:
         activity.refreshAlbumList();
         activity.currentAlbum = activity.getLatestAlbum();
         break;
      default:
         break;
      }
   }

}
