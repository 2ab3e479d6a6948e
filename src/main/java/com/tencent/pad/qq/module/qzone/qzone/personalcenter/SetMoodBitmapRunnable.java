/*
 * Runs on the UI thread and puts a bitmap fetched by LoadMoodImageRunnable into that loader's
 * image view, then marks it selected.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.graphics.Bitmap;

//设置bitmap到imageview的线程
class SetMoodBitmapRunnable implements Runnable{
  final LoadMoodImageRunnable loader;
  final Bitmap bitmap;
  SetMoodBitmapRunnable( final LoadMoodImageRunnable loader,final Bitmap bitmap ){
    this.loader = loader;
    this.bitmap = bitmap;
  }
  
  public void run() {
    this.loader.imageView.setImageBitmap( this.bitmap );//在这里吧bitmap放到imageview
    this.loader.imageView.setSelected(true);
  }
}
