/*
 * Flips syncQQEnabled on the publish-mood screen, updating the button icon and calling
 * setSyncEnabled with channel 1, the counterpart of ShareToggleClickListener's channel 2.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

class SyncToggleClickListener implements View.OnClickListener {
   final QZonePublishMoodActivity activity;
   SyncToggleClickListener(QZonePublishMoodActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onClick(View v) {
      // The current flag decides which way the switch goes, so each click inverts it.
      if (activity.syncQQEnabled) {
         activity.syncQQButton
               .setImageResource(R.drawable.sync_qq_button_unnabled);
         activity.syncQQEnabled = false;
         activity.setSyncEnabled(1, false);
      } else {
         activity.syncQQButton
               .setImageResource(R.drawable.sync_qq_button_ennabled);
         activity.syncQQEnabled = true;
         activity.setSyncEnabled(1, true);
         // A short toast confirms only the switch to enabled.
         PadQQToast.makeText( activity, 0,
               R.string.publish_mood_sync_qq, Toast.LENGTH_SHORT).show();
      }
   }
}
