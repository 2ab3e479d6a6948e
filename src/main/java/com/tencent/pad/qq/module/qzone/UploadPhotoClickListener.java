/*
 * Dispatches clicks on the upload page by view id: close the page, open the album picker, start
 * the upload, or pass taps on the quality labels to their radio buttons. The upload branch packs
 * the album id, quality, source, path list and descriptions into a Bundle for
 * QZoneUploadingActivity, then finishes this page.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cannon.Album;

import java.util.ArrayList;

/**
 * 上传页主要的点击响应
 *
 */
class UploadPhotoClickListener implements View.OnClickListener {
   UploadPhotoClickListener(QZoneUploadPhotoActivity activity) {
      this.activity = activity;
   }

   final QZoneUploadPhotoActivity activity;

   // 点击关闭后退出上传页面
   void onCloseTaped(View v) {
      activity.finish();
   }

   // 点击弹出框
   void onAlbumPickTaped(View v) {
      activity.refreshAlbumList();
      activity.showAlbumPopup();
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
      case R.id.ivTitleBtnLeft:
         onCloseTaped(v);
         break;
      case R.id.fake:
         // 选择上传的相册
         onAlbumPickTaped(v);
         break;
      case R.id.btn_do_upload:
         // 点击上传
         int count = activity.photoPaths == null ? 0 : activity.photoPaths.size();
         // A null photoPaths counts as zero photos, so the check below returns quietly.
         if (activity.photoPaths == null || count <= 0) {
            return;
         }

         Intent intent = new Intent(activity, QZoneUploadingActivity.class);
         // With CLEAR_TOP, if an uploading screen is already in the task, the activities above it
         // are cleared instead of another copy being stacked.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         Bundle bundle = new Bundle();
         String albumid = activity.albumId;
         // After a new album is created, pickerOpen is true and currentAlbum, which
         // UploadPhotoHandler sets from getLatestAlbum, overrides albumId; a null currentAlbum
         // keeps albumId.
         if (activity.pickerOpen) {
            Album selected = activity.currentAlbum;
            if (selected != null) {
               albumid = selected.albumId;
            }
         }
         bundle.putString("STRING_PHOTO_ALBUMSID", albumid);
         bundle.putBoolean("highres", activity.coverSet);
         bundle.putString("FromWhere", activity.fromWhere);
         bundle.putBoolean("STRING_PHOTO_FIRST_UPLOAD", true);

         bundle.putStringArrayList("photo_list_data",
               (ArrayList<String>) (activity.photoPaths));
         bundle.putStringArrayList("des_array",
               (ArrayList<String>) (activity.collectDescriptions()));

         intent.putExtras(bundle);
         activity.putSelfInfo(intent);

         activity.startActivity(intent);
         activity.finish();
         break;
      case R.id.normal_text:
         // The text labels forward their taps to their radio buttons, so
         // PhotoQualityCheckedListener updates coverSet.
         activity.firstRadio.performClick();
         break;
      case R.id.hd_text:
         activity.secondRadio.performClick();
         break;
      default:

      }
   }

}
