/*
 * Fetches one image for a mood list row off the UI thread and crops it to a square of the
 * adapter's avatarSize. It then posts SetMoodBitmapRunnable, or HideMoodImageRunnable on failure,
 * through the adapter's handler.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader;
import com.tencent.padqq.utils.Tools;

//加载图片线程
class LoadMoodImageRunnable implements Runnable {
  
  final ImageView imageView;
  final String imageUrl;
  final MoodListAdapter adapter;
  
  LoadMoodImageRunnable( final MoodListAdapter adapter,final ImageView imageView, final String imageUrl ){
    this.adapter = adapter;
    this.imageView = imageView;
    this.imageUrl = imageUrl;
  }

  public void run() {
    // A view that is null or not visible is skipped, so no fetch takes place.
    if( this.imageView != null && this.imageView.getVisibility() == View.VISIBLE ){// 如果这个位置的图存在并且可见
      final ImageLoader.AsycBitmap bitmap = ImageLoader.getImage( imageUrl, false );// 获取图像
      if (bitmap.result == 0){// 获取图片成功
        Bitmap bmp = Tools.getSquareBitmap( bitmap.bitmap, this.adapter.avatarSize );
        final Object currImageUrl = this.imageView.getTag();
        // If the recycled view was rebound to another URL during the fetch, the bitmap is dropped
        // instead of landing in the wrong row.
        if( imageUrl.equals( currImageUrl ) ){//如果imageView的tag仍是这个url
          this.adapter.handler.post( new SetMoodBitmapRunnable( this, bmp ) ); // 把图片加载进去
        }
      }
      else{  //获取失败时，把这个控件的可视状态隐藏
        this.adapter.handler.post( new HideMoodImageRunnable(this) );
      }
    }
  }
}
