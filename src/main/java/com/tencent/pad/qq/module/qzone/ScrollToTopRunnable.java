/*
 * Scrolls the activity's gridContainer to offset (0, 0) each time it is run.
 */
package com.tencent.pad.qq.module.qzone;

class ScrollToTopRunnable implements Runnable {
   ScrollToTopRunnable(QZoneUploadPhotoActivity activity){
      this.activity = activity;
   }
   final QZoneUploadPhotoActivity activity;
   
   @Override
   public void run() {
      activity.gridContainer.scrollTo(0, 0);
   }
}
