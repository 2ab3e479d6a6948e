/*
 * Routes grid taps on the upload page. The add-photo cell starts the local album browser with the
 * current path list. A photo cell starts the description screen for request code 1001 with the
 * paths, the descriptions and the tapped index. Both branches clear mWillShowQQMini and call
 * GlobalManager.setInOurActitity(false) before launching.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.mainframe.GlobalManager;

import java.util.ArrayList;

/**
 * When shown, the last grid cell is the "add photo" cell. Every other cell is a photo.
 */
class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
   PhotoGridItemClickListener(QZoneUploadPhotoActivity activity) {
      this.activity = activity;
   }

   final QZoneUploadPhotoActivity activity;

   @Override
   public void onItemClick(AdapterView parent, View view, 
         int position, long id) {
      // Both tests are needed: at 20 photos the last cell is a photo, and position >= size then
      // fails. Example: 3 photos give 4 cells, and only position 3 passes.
      if (position == parent.getCount() - 1 && position >= activity.photoPaths.size()) {
         QQMainActivity.mWillShowQQMini = false;
         Intent intent = new Intent(activity.context,
               QZoneLocalAlbumListActivity.class);
         intent.putStringArrayListExtra("photo_list_data",
               (ArrayList<String>) (activity.photoPaths));
         // The album browser is started from the context with FLAG_ACTIVITY_NEW_TASK, while the
         // description screen is started for a result on the activity itself.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         GlobalManager.setInOurActitity(false);
         activity.context.startActivity(intent);
      } else {
         QQMainActivity.mWillShowQQMini = false;

         Intent intent = new Intent(activity.context,
               QZonePhotoDescribeActivity.class);
         intent.putStringArrayListExtra("photo_list_data",
               (ArrayList<String>) (activity.photoPaths));
         intent.putStringArrayListExtra("photo_list_des_data",
               (ArrayList<String>) (activity.collectDescriptions()));
         intent.putExtra("photo_list_selectend_position", position);
         GlobalManager.setInOurActitity(false);
         activity.startActivityForResult(intent, 1001);
      }
   }
}
