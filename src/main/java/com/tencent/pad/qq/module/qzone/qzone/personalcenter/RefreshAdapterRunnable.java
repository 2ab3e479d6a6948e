/*
 * Redraws a FriendFeedListAdapter when posted to a handler, letting background work refresh the
 * list.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

//刷新adapter的线程
class RefreshAdapterRunnable implements Runnable{
  final FriendFeedListAdapter adapter;
  
  RefreshAdapterRunnable( final FriendFeedListAdapter adapter ){
    this.adapter = adapter;
  }
  
  public void run() {
    this.adapter.notifyDataSetChanged();
  }
}
