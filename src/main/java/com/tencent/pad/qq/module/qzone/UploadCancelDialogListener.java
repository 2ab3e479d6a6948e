/*
 * Handles the uploading screen's option dialog. Choice 0 passes true to applyUploadChoice and
 * closes the dialog. Any other choice pauses every task, refreshes the upload state, sets the
 * uploading tip for albumId, finishes the activity and closes the dialog.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.DialogInterface;

class UploadCancelDialogListener implements DialogInterface.OnClickListener {
   
   UploadCancelDialogListener(QZoneUploadingActivity activity){
      this.activity = activity;
   }
   final QZoneUploadingActivity activity;

   @Override
   public void onClick(DialogInterface dialog, int which) {
      if (which == 0) {
         activity.applyUploadChoice(true);
         dialog.dismiss();
      } else {
         activity.uploadManager.pauseAllTasks();
         activity.uploadManager.updateUploadState();
         PhotoUploadingStateManager
               .getInstance()
               .setUploadingTip(
                     activity.albumId);
                     
         activity.finish();
         dialog.dismiss();
      }
   }
}
