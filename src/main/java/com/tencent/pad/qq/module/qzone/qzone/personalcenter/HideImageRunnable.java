/*
 * Posted by LoadImageRunnable when its image fails to load. It removes the image view from the
 * layout and marks it selected.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.view.View;

class HideImageRunnable implements Runnable {;
 
  final LoadImageRunnable loader;
  HideImageRunnable( final LoadImageRunnable loader ){
    this.loader = loader;
  }

  public void run() {
    this.loader.imageView.setVisibility( View.GONE );
    this.loader.imageView.setSelected(true);
  }
}
