/*
 * On the uploading screen's action button, shows the option dialog when all tasks are done and at
 * least one is paused; in every other case it closes the screen.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

class UploadingActionClickListener implements View.OnClickListener {
   UploadingActionClickListener(QZoneUploadingActivity activity){
      this.activity = activity;
   }
   final QZoneUploadingActivity activity;

   @Override
   public void onClick(View v) {
      if (activity.allTasksDone() && activity.hasPausedTask()) {
         activity.showOptionDialog();
      } else {
         activity.closeActivity();
      }
   }
}
