/*
 * Decodes one grid thumbnail off the UI thread. It first reads only the image bounds to choose
 * between a plain decode and a scaled crop, then posts the bitmap to the UI thread for display and
 * caching.
 */
package com.tencent.pad.qq.module.qzone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.tencent.pad.qq.module.qzone.qzone.util.ImageScaleUtil;
import com.tencent.pad.qq.module.qzone.qzone.util.ImageScaleUtil.ScalingLogic;

class ThumbnailLoadRunnable implements Runnable {
   ThumbnailLoadRunnable(PhotoGridAdapter2 adapter,String path, ImageView imageView) {
      this.adapter = adapter;
      this.path = path;
      this.imageView = imageView;
   }

   final String path;
   final ImageView imageView;
   final PhotoGridAdapter2 adapter;
   
   @Override
   public void run() {
      final BitmapFactory.Options options = ImageScaleUtil
            .queryImgFileOptions(path);
      // The image counts as large if either side is at or above the 210 by 160 target. For
      // example, 300 by 100 is large and 200 by 150 is not.
      final boolean isLargeImage = (options.outWidth >= 210 || options.outHeight >= 160);
      // 小图直接解码，大图按缩略图尺寸裁剪缩放
      if (!isLargeImage) {
         Bitmap thumb = BitmapFactory.decodeFile(path, null);
         if (null != thumb) {
            adapter.activity.runOnUiThread(new ThumbnailApplyRunnable(this,thumb));
         }
      } else {
         Bitmap thumb = ImageScaleUtil.decodeFile(path,
               210,
               160, ScalingLogic.SCALE_CROP);
         // The scaled result may be null, so it goes through the runnable that checks for null.
         adapter.activity.runOnUiThread(new ThumbnailNullSafeRunnable(this,thumb));
      }
   }
}
