/*
 * Feeds the upload page's photo grid from the activity's photoPaths list and adds a trailing
 * add-photo cell until 20 photos are present. getCount stores the size in photoCount, and getView
 * compares positions with that stored value to pick the add cell. A photo cell takes its bitmap
 * from the activity's photoCache. On a cache miss it shows defaultThumb and posts a
 * ThumbnailLoadRunnable to workerThread, which later fills the cache.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

// 照片相册适配器
class PhotoGridAdapter2 extends BaseAdapter {
   final QZoneUploadPhotoActivity activity;

   public PhotoGridAdapter2(QZoneUploadPhotoActivity activity, Context context) {
      this.activity = activity;
      this.context = context;
   }

   private Context context;
   /**
    * Only getCount updates this field, and only while photoPaths is non-null, so getView sees the
    * size from the most recent getCount call.
    */
   private int photoCount = 0;

   @Override
   public int getCount() {
      // 如果有照片，photoPaths里面就应该有内容
      if (activity.photoPaths != null) {
         photoCount = activity.photoPaths.size();
      }

      if (photoCount == 20) {
         // 已经有20张照片了，那就不需要最后那张“添加照片”的按纽
         return photoCount;
      }

      // Example: 3 photos give 4 cells, with positions 0 to 2 for photos and position 3 for the
      // add button.
      return photoCount + 1;
   }

   @Override
   public Object getItem(int position) {
      // Positions past the end of the list return null, which getView skips. When the list is
      // null, every position returns albumPath.
      if (activity.photoPaths != null) {
         if (position < activity.photoPaths.size()) {
            return activity.photoPaths.get(position);
         }
         return null;
      } else {
         return activity.albumPath;
      }
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
         convertView = View.inflate(activity.context,
               R.layout.upload_photo_list_item, null);
      }

      ImageView imageView = (ImageView) convertView
            .findViewById(R.id.photo_item_img);
      imageView.setScaleType(ScaleType.FIT_CENTER);
      // 如果已经有了20张照片，那就不需要显示“添加照片”的功能按纽
      if (position == photoCount && (activity.photoPaths == null || activity.photoPaths.size() < 20)) {
         imageView.setScaleType(ScaleType.CENTER);
         imageView.setImageResource(R.drawable.qzone_publish_add_icon);
         imageView
               .setBackgroundResource(R.drawable.upload_photo_add_photo_button_bg);
         convertView.findViewById(R.id.delete_image_button).setVisibility(
               View.GONE);
      } else {
         // Delete buttons appear only once activity.ready is set, and each bind attaches a new
         // listener that holds the current position.
         if (activity.ready) {
            convertView.findViewById(R.id.delete_image_button).setVisibility(
                  View.VISIBLE);
            convertView.findViewById(R.id.delete_image_button)
                  .setOnTouchListener(new PhotoDeleteTouchListener(this,position));
         } else {
            convertView.findViewById(R.id.delete_image_button).setVisibility(
                  View.GONE);
         }
         String path = (String) getItem(position);
         if (path != null && path.length() != 0) {
            if (activity.photoCache.containsKey(path)) {
               // 从缓存里设置预览图
               imageView.setImageBitmap((Bitmap) activity.photoCache.get(path));
            } else {
               // 否则异步加载预览图
               activity.workerThread.post(new ThumbnailLoadRunnable(this,path, imageView));
               // The placeholder is set right after the load is posted; ThumbnailApplyRunnable or
               // ThumbnailNullSafeRunnable later replaces it on the UI thread.
               imageView.setImageBitmap(activity.defaultThumb);
            }
         }
      }

      return convertView;
   }
}
