/*
 * A timer task that, each time it fires, sends REFRESH_LIST_MSG to the uploading screen's
 * uiHandler, so the refresh runs on that handler's thread.
 */
package com.tencent.pad.qq.module.qzone;

import java.util.TimerTask;

class UploadRefreshTask extends TimerTask {
   UploadRefreshTask(QZoneUploadingActivity activity){
      this.activity = activity;
   }
   final QZoneUploadingActivity activity;
   
   @Override
   public void run() {
      activity.uiHandler.sendEmptyMessage(QZoneUploadingActivity.REFRESH_LIST_MSG);
   }
}
