/*
 * Redraws a MoodListAdapter when posted to a handler, letting background loaders refresh the list.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

//刷新adapter的线程
class RefreshMoodAdapterRunnable implements Runnable{
  final MoodListAdapter adapter;
  
  RefreshMoodAdapterRunnable( final MoodListAdapter adapter ){
    this.adapter = adapter;
  }
  
  public void run() {
    this.adapter.notifyDataSetChanged();
  }
}
