/*
 * Compresses every upload task on a background thread. Then, on the UI thread, it sets the upload
 * state to 0 and starts the next task. The raw doInBackground and onPostExecute only cast their
 * arguments and call the typed helpers.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.AsyncTask;

class UploadingAsyncTask extends AsyncTask {

   UploadingAsyncTask(QZoneUploadingActivity activity) {
      this.activity = activity;
   }

   final QZoneUploadingActivity activity;

   protected String uploadInBackground(String... params) {
      activity.uploadManager.compressAllTasks();
      return null;
   }

   protected void onUploadFinished(String result) {
      activity.uploadManager.setUploadState(0);
      activity.uploadManager.startNextTask();
      super.onPostExecute(result);

   }

   @Override
   protected Object doInBackground(Object[] params) {
      return uploadInBackground((String[]) params);
   }

   @Override
   protected void onPostExecute(Object result) {
      onUploadFinished((String) result);
   }

}
