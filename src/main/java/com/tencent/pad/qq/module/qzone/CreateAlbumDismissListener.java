/*
 * When the create-album dialog closes, however it closes, stores the name entered in it in the
 * activity's uploadSource; UploadPhotoHandler shows that name on the anchor view once creation
 * succeeds.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.DialogInterface;

class CreateAlbumDismissListener implements DialogInterface.OnDismissListener {
   CreateAlbumDismissListener(AlbumListItemClickListener listener){
      this.listener = listener;
   }
   final AlbumListItemClickListener listener;
   
   @Override
   public void onDismiss(DialogInterface dialog) {
      listener.activity.uploadSource = ((QZoneCreateNewAlbumDialog) dialog)
            .getAlbumName();
   }
}
