/*
 * Handles taps in the album picker list of the upload page. Row 0 opens a create-album dialog,
 * which is built once and kept on the activity; its dismiss listener copies the typed name back
 * into the activity. Any other row makes that album the upload target, copies the row's thumbnail
 * and label onto the anchor view, and closes the popup.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cannon.Album;

//弹出相册列表后的点击逻辑
class AlbumListItemClickListener implements AdapterView.OnItemClickListener {
   AlbumListItemClickListener(QZoneUploadPhotoActivity activity) {
      this.activity = activity;
   }

   final QZoneUploadPhotoActivity activity;

   @Override
   public void onItemClick(AdapterView parent, View view,
                           int position, long id) {
      if(position==0){//选择新建相册
         // An existing dialog is reused; UploadPhotoHandler sets this field back to null after an
         // album is created, so the next tap builds a new one.
         if (activity.createAlbumDialog == null) {
            activity.createAlbumDialog = new QZoneCreateNewAlbumDialog(
                  activity, R.style.dialog, activity.uiHandler);
            activity.createAlbumDialog
                  .setCanceledOnTouchOutside(true);
            activity.createAlbumDialog
                  .setOnDismissListener(new CreateAlbumDismissListener(this));
         }
         activity.albumPopup.dismiss();
         activity.createAlbumDialog.show();
      }else{
         // With pickerOpen false, the upload button sends albumId rather than currentAlbum's id.
         activity.pickerOpen = false;
         Album album = (Album) parent.getAdapter().getItem(
               position);
         activity.albumId = album.getAlbumId();
         ImageView pic = (ImageView) view
               .findViewById(R.id.album_little_item_image);
         TextView name = (TextView) view
               .findViewById(R.id.album_little_item_info);

         ImageView anchorPic = (ImageView) activity.anchorView
               .findViewById(R.id.album_default);
         anchorPic.setImageDrawable(pic.getDrawable());
         TextView anchorName = (TextView) activity.anchorView
               .findViewById(R.id.album_name);
         anchorName.setText(name.getText());
         activity.albumPopup.dismiss();
      }

   }
}
