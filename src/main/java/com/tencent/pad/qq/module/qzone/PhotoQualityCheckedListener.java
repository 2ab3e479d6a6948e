/*
 * Maps the quality radio group onto coverSet: the hd button sets it to true, and normal or any
 * other id sets it to false. UploadPhotoClickListener sends coverSet as the highres extra.
 */
package com.tencent.pad.qq.module.qzone;

import android.widget.RadioGroup;

class PhotoQualityCheckedListener implements RadioGroup.OnCheckedChangeListener{
   PhotoQualityCheckedListener(QZoneUploadPhotoActivity activity){
      this.activity = activity;
   }
   final QZoneUploadPhotoActivity activity;
   
   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      switch (checkedId) {
      case R.id.hd:
         activity.coverSet = true;
         break;
      case R.id.normal:
         activity.coverSet = false;
         break;
      default:
         activity.coverSet = false;
      }
   }
   
}
