/*
 * Removes the attached mood image: it clears the preview background, hides its container and sets
 * imagePath to an empty string, which is then passed to the uploader as its file path.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

class ClearMoodImageClickListener implements View.OnClickListener {
   final QZonePublishMoodActivity activity;
   ClearMoodImageClickListener(QZonePublishMoodActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onClick(View v) {
      activity.imagePreview.setBackgroundDrawable(null);
      activity.imageContainer.setVisibility(View.GONE);
      activity.imagePath = "";
      activity.photoUploader.setFilePath(activity.imagePath);
   }
}
