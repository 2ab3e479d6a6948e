/*
 * Opens QZonePublishMoodActivity from the feed screen's context when the publish-mood control is
 * tapped.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.content.Intent;
import android.view.View;

import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.QZonePublishMoodActivity;

//发表心情的点击事件
class PublishMoodClickListener implements View.OnClickListener {
  final FriendFeeds feeds;
  PublishMoodClickListener( final FriendFeeds feeds ){
    this.feeds = feeds;
  }
  
  public void onClick( View view ) {

    Intent intent = new Intent( this.feeds.context,QZonePublishMoodActivity.class );
    // The in-our-activity flag is cleared before the new activity starts.
    GlobalManager.setInOurActitity(false);
    this.feeds.context.startActivity( intent );
  }
}
