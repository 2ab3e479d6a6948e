/*
 * Flips syncBlogEnabled on the publish-mood screen, swapping the button icon and passing channel 2
 * with the new state to setSyncEnabled. SyncToggleClickListener does the same for channel 1.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

class ShareToggleClickListener implements View.OnClickListener {
   
   ShareToggleClickListener(QZonePublishMoodActivity activity){
      this.activity = activity;
   }
   final QZonePublishMoodActivity activity;
   
   @Override
   public void onClick(View v) {
      if (activity.syncBlogEnabled) {
         activity.syncBlogButton
               .setImageResource(R.drawable.sync_blog_button_unnabled);
         activity.syncBlogEnabled = false;
         activity.setSyncEnabled(2, false);
      } else {
         activity.syncBlogButton
               .setImageResource(R.drawable.sync_blog_button_ennabled);
         activity.syncBlogEnabled = true;
         activity.setSyncEnabled(2, true);
         // Only turning sync on shows a short toast; turning it off is silent.
         PadQQToast.makeText(activity,
               0, R.string.publish_mood_sync_blog,
               Toast.LENGTH_SHORT).show();
      }
   }
}
