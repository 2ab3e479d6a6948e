/*
 * Brings up the soft keyboard for the mood text field: it makes the field visible, gives it focus,
 * and then asks PadApp to show the input method for it.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

import com.tencent.pad.qq.framework.PadApp;

class ShowInputMethodRunnable implements Runnable {
   ShowInputMethodRunnable(QZonePublishMoodActivity activity) {
      this.activity = activity;
   }

   final QZonePublishMoodActivity activity;

   @Override
   public void run() {
      // Ensure the ime can be shown
      activity.contentEditText.setVisibility(View.VISIBLE);
      activity.contentEditText.requestFocus();
      PadApp.showInputMethod(activity.contentEditText);
   }
}
