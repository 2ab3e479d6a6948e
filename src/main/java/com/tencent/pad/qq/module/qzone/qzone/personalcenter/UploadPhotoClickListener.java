/*
 * Opens the uploading progress page with the same "from" extra that UploadMenuClickListener uses.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.content.Intent;
import android.view.View;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.module.qzone.QZoneUploadingActivity;

class UploadPhotoClickListener implements View.OnClickListener {
  final FriendFeeds feeds;
  UploadPhotoClickListener( final FriendFeeds feeds ){
    this.feeds = feeds;
  }
  
  public void onClick( View view ) {
    // The static mWillShowQQMini flag is cleared before the activity starts.
    QQMainActivity.mWillShowQQMini = false;
    Intent intent = new Intent( this.feeds.context,QZoneUploadingActivity.class );
    intent.putExtra( "from", "from_qqmian" );
    this.feeds.context.startActivity( intent );
  }
}
