/*
 * Carries one loaded image from LoadImagesTask to its progress callback: the slot index, the
 * bitmap result and the URL's hash.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader;

//单项内容下载图片结果
  class LoadResult {
    
    LoadResult( final FeedViewBase feedView ){
      this.feedView = feedView;
    }
    
    final FeedViewBase feedView;
    /**
     * Stays -1 until loadImage sets it to 0, 1 or 2.
     */
    int index = -1; // 图片序号
    ImageLoader.AsycBitmap bitmap = null;// 图片bitmap
    int key = 0;// url的hashCode
  }
