/*
 * Reacts to upload manager notices on the uploading screen. Task notices refresh the list adapter,
 * the paired message ids call applyUploadChoice depending on the static mUploadNotifyOpt, and
 * REFRESH_LIST_MSG calls refreshOrFinish. Unless the Wi-Fi branch returns early, each message then
 * goes on to Handler.handleMessage.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.tencent.pad.qq.module.qzone.qzone.network.http.Http;

class UploadingHandler extends Handler {
   UploadingHandler(QZoneUploadingActivity activity) {
      this.activity = activity;
   }

   final QZoneUploadingActivity activity;

   @Override
   public void handleMessage(Message msg) {
      switch (msg.what) {
      case ImageUploadMgr.TASK_NOTIFY:
         if (activity.uploadAdapter != null) {
            activity.uploadAdapter.notifyDataSetChanged();
         }
         break;
      case 538051091:
      case 538051095:
         if (QZoneUploadingActivity.mUploadNotifyOpt == QZoneUploadingActivity.WIFI_UPLOAD_OPT) {
            activity.applyUploadChoice(false);
         }
         break;
      case 538051092:
      case 538051093:
         // Tasks are paused only when no option is set, highres is off, WifiOptHighres is on (true
         // when absent) and Wi-Fi is not connected; onProgress is then called if the uploading
         // index is above 0.
         if ((QZoneUploadingActivity.mUploadNotifyOpt == QZoneUploadingActivity.NONE_OPT)
               && !PreferenceManager
                     .getDefaultSharedPreferences(activity)
                     .getBoolean(
                           "highres",
                           false)) {
            if (PreferenceManager.getDefaultSharedPreferences(activity)
                  .getBoolean(
                        "WifiOptHighres",
                        true)) {
               if (Http.IsWifiConnected(activity)) {
                  // This early return also skips super.handleMessage.
                  return;
               }
               activity.uploadManager.pauseAllTasks();
               try {
                  // Exceptions from the index lookup or from onProgress are printed and ignored,
                  // and the tasks stay paused.
                  long id = activity.uploadManager.getUploadingIndex();
                  if (id > 0) {
                     activity.onProgress(id);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }
         break;
      case 538051096:
         if (QZoneUploadingActivity.mUploadNotifyOpt == QZoneUploadingActivity.ALWAYS_UPLOAD_OPT) {
            activity.applyUploadChoice(true);
         }
         break;
      case QZoneUploadingActivity.REFRESH_LIST_MSG:
         activity.refreshOrFinish();
         break;
      }
      super.handleMessage(msg);
   }
}
