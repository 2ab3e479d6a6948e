/*
 * Handles taps on the upload icon. While a photo upload is running, it opens the uploading
 * progress page once. Otherwise it drops down a menu with camera and local album buttons, whose
 * clicks go to FriendFeeds. The popup is built on the first tap and reused afterwards.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.content.Intent;
import android.view.View;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.SimplePopupBuilder;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.QZoneUploadingActivity;

//upload照片的点击事件
class UploadMenuClickListener implements View.OnClickListener {
  final FriendFeeds feeds;
  UploadMenuClickListener( final FriendFeeds feeds ){
    this.feeds = feeds;
  }
  
  public void onClick( View view ){
    if( this.feeds.uploadingPhoto ) {
      // The flag is set before the launch, so further taps during the same upload do nothing while
      // it stays true.
      if( !this.feeds.uploadStateChanged ) {
        this.feeds.uploadStateChanged = true;
        GlobalManager.setInOurActitity(false);
        Intent intent = new Intent( this.feeds.context,QZoneUploadingActivity.class );
        intent.putExtra( "from", "from_qqmian" );
        this.feeds.context.startActivity( intent );
      }
    } else {
      if( this.feeds.popupWindow == null ){//弹出菜单的内容是两个按钮，pupupwindow需要预先申请view的内容
        this.feeds.popupWindow = SimplePopupBuilder.obtainPaqQQPopupWindow( this.feeds.context, 2, 2 );
        View menuLayout = View.inflate( this.feeds.context, R.layout.select_qzone_photo_upload_mode,null );
        
        // FriendFeeds itself receives clicks for both menu buttons and must tell them apart by
        // view.
        menuLayout.findViewById( R.id.mode_camera ).setOnClickListener( this.feeds );

        menuLayout.findViewById( R.id.mode_local_album ).setOnClickListener( this.feeds );
        
        this.feeds.popupWindow.setWidth( 150 );
        this.feeds.popupWindow.setContentView( menuLayout );
      }
      // The popup is anchored below the upload icon and shifted 80 pixels to the left.
      this.feeds.popupWindow.showAsDropDown( this.feeds.uploadIcon, -80,0 );
    }
  }
}
