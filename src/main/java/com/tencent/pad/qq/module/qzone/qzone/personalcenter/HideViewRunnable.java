/*
 * Hides the image view of the given ImageMergeTask and marks it selected. It touches a view, so it
 * must run on the UI thread.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.view.View;

//隐藏view的线程
class HideViewRunnable implements Runnable{
  final ImageMergeTask holder ;
  HideViewRunnable( final ImageMergeTask holder ){
    this.holder = holder;
  }
  
  public void run() {
    this.holder.imageView.setVisibility( View.GONE );
    this.holder.imageView.setSelected(true);
  }
}
