/*
 * Opens the attached mood image in a viewer, passing a one-element list that holds imagePath along
 * with that same path as the item to show.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

import com.tencent.padqq.utils.Tools;

import java.util.ArrayList;

class MoodImageClickListener implements View.OnClickListener {
   MoodImageClickListener(QZonePublishMoodActivity activity){
      this.activity = activity;
   }
   final QZonePublishMoodActivity activity;

   @Override
   public void onClick(View view) {
      // A null or empty path means no image is attached, as set by ClearMoodImageClickListener, so
      // the tap does nothing.
      if (activity.imagePath != null && activity.imagePath.length() > 0) {
         ArrayList<String> list = new ArrayList<String>();
         list.add(activity.imagePath);
         Tools.viewQZonePublishMoodImg(activity, list, activity.imagePath);        
      }
   }
}
