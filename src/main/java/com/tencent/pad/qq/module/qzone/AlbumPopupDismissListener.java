/*
 * Sets the activity's albumPopup field to null when the album list popup closes, so the activity
 * keeps no reference to the dismissed window.
 */
package com.tencent.pad.qq.module.qzone;

import android.widget.PopupWindow;

//相册列表弹出框关闭后的回调
class AlbumPopupDismissListener implements PopupWindow.OnDismissListener {
   AlbumPopupDismissListener(QZoneUploadPhotoActivity activity) {
      this.activity = activity;
   }

   final QZoneUploadPhotoActivity activity;

   @Override
   public void onDismiss() {
      activity.albumPopup = null;
   }
}
