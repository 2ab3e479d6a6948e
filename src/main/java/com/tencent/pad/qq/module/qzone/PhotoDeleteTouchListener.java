/*
 * Removes one photo from the upload grid when a touch on its delete button lifts, using the
 * position fixed when the grid cell was bound.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.MotionEvent;
import android.view.View;

//点击删除按钮时执行的代码
class PhotoDeleteTouchListener implements View.OnTouchListener {
   PhotoDeleteTouchListener(PhotoGridAdapter2 adapter,int position) {
      this.adapter = adapter;
      this.position = position;
   }

   final PhotoGridAdapter2 adapter;
   final int position;

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
         adapter.activity.removePhoto(position);
      }
      // Returning true consumes every event, including the down event that starts the gesture.
      return true;
   }
}
