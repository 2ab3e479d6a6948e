/*
 * Fetches one image off the UI thread and crops it to a square of the feed view's default height.
 * It then posts the result through the feed view's handler to SetBitmapRunnable, or posts
 * HideImageRunnable if the fetch fails.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader;
import com.tencent.padqq.utils.Tools;

//加载图片类
class LoadImageRunnable implements Runnable {

  final ImageView imageView;
  final String imageUrl;
  final FeedViewBase feedView;
  
  LoadImageRunnable( FeedViewBase feedView,final ImageView imageView, final String imageUrl ){
    this.feedView = feedView;
    this.imageView = imageView;
    this.imageUrl = imageUrl;
  }

  public void run() {
    // A view that is null or not visible is skipped, so no fetch takes place.
    if( this.imageView != null && this.imageView.getVisibility() == View.VISIBLE ){// 如果这个位置的图存在并且可见
      final ImageLoader.AsycBitmap bitmap = ImageLoader.getImage( imageUrl, false );// 获取图像
      if (bitmap.result == 0){// 获取图片成功
        Bitmap bmp = Tools.getSquareBitmap( bitmap.bitmap , this.feedView.defaultHeight );//利用Tools裁剪出正方形图片
        final Object currImageUrl = this.imageView.getTag();
        // Rows are recycled, so the image view may have been rebound to another URL while the
        // fetch ran. In that case the bitmap is dropped instead of being shown in the wrong row.
        if( imageUrl.equals( currImageUrl ) ){//如果imageView的tag仍是这个url
          this.feedView.handler.post(new SetBitmapRunnable( this, bmp ) ); // 把图片加载进去
        }
      }
      else{  //获取失败时，把这个控件的可视状态隐藏
        this.feedView.handler.post( new HideImageRunnable(this) );
      }
    }
  }
}
