package com.tencent.pad.qq;

import android.view.View;

import com.tencent.pad.qq.component.GalleryListener;

class UserEducationGalleryListener
  implements GalleryListener
{
  final UserEducationActivity activity;
  
  UserEducationGalleryListener(UserEducationActivity paramUserEducationActivity)
  {
    this.activity = paramUserEducationActivity;
  }
  
  public void onBusyChanged(boolean paramBoolean)
  {
    if (!paramBoolean) {
      this.activity.finish();
    }
  }
  
  public void onSelectionChanged(View paramView1, View paramView2, int paramInt)
  {
    this.activity.indicator.selectItem(paramInt);
  }
}
