/*
 * Gallery listener for the user-education screen: every selection moves the page indicator to the
 * new position, and the activity finishes when the gallery reports it is no longer busy.
 */
package com.tencent.pad.qq;

import android.view.View;

import com.tencent.pad.qq.component.GalleryListener;

class UserEducationGalleryListener
  implements GalleryListener
{
  final UserEducationActivity activity;
  
  UserEducationGalleryListener(UserEducationActivity activity)
  {
    this.activity = activity;
  }
  
  public void onBusyChanged(boolean busy)
  {
    if (!busy) {
      this.activity.finish();
    }
  }
  
  public void onSelectionChanged(View oldView, View newView, int position)
  {
    this.activity.indicator.selectItem(position);
  }
}
