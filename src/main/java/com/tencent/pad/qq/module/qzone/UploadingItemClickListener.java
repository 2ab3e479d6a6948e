/*
 * Taps on rows of the uploading list are accepted but have no effect, because onItemClick has an
 * empty body.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.widget.AdapterView;

class UploadingItemClickListener implements AdapterView.OnItemClickListener {
   UploadingItemClickListener(QZoneUploadingActivity activity){
      this.activity = activity;
   }
   
   final QZoneUploadingActivity activity;
   
   @Override
   public void onItemClick(AdapterView parent, View view, int position,
         long id) {
      
   }
}
