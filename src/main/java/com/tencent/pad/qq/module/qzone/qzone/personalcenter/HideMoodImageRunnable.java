/*
 * Posted by LoadMoodImageRunnable when its image fails to load. It removes that image view from
 * the layout and marks it selected.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.view.View;

class HideMoodImageRunnable implements Runnable {;
 
  final LoadMoodImageRunnable loader;
  HideMoodImageRunnable( final LoadMoodImageRunnable loader ){
    this.loader = loader;
  }

  public void run() {
    this.loader.imageView.setVisibility( View.GONE );
    this.loader.imageView.setSelected(true);
  }
}
