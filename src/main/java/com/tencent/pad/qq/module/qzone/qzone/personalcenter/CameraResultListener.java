/*
 * Handles the camera result for request code 100009. It first removes the listener stored in
 * FriendFeeds.resultListener. It then reads the captured camera.jpg from the current user's photo
 * directory and checks that the file is a supported image. A supported file opens
 * QZoneUploadPhotoActivity with that one path; an unsupported one shows a long toast instead. A
 * cancelled result or any other request code does nothing beyond the unregister.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.RevResult;
import com.tencent.pad.qq.module.qzone.QZoneUploadPhotoActivity;
import com.tencent.pad.qq.module.qzone.qzone.util.ImageUtil;
import com.tencent.padqq.app.constants.AppFilePaths;

import java.io.File;
import java.util.ArrayList;

class CameraResultListener implements RevResult {
  final FriendFeeds feeds;
  CameraResultListener( final FriendFeeds feeds ){
    this.feeds = feeds;
  }
  
  @Override
  public void onActivityResult( int requestCode, int resultCode, Intent data ) {
    // The unregister runs before any check, so a cancelled, unsupported or unrelated result still
    // removes the listener. The camera flow must register it again before each capture.
    QQMainActivity.unregistResultListener( this.feeds.resultListener );
    if ( resultCode != Activity.RESULT_CANCELED ) {
      if ( requestCode == 100009 ) {//拍照回调
        String sdcardPathDir = AppFilePaths.getInvisiblePhotoPath( QQ3.getInstance().getCurrentUin() );
        // The path is rebuilt from the current uin instead of being read from data. The camera
        // must therefore have written its output to this same file.
        Uri uri = Uri.fromFile(new File( sdcardPathDir, "camera.jpg" ));//拍照照片所在的文件
        if ( uri != null ) {
          String filePath = ImageUtil.getRealPathFromContentURI( QQMainActivity.getQQMainActivityInstance(), uri ); //返回uri对应的真实路径
          if( !ImageUtil.isSupportedMediaType( this.feeds.context, filePath ) ){
            PadQQToast.makeText( this.feeds.context,
                this.feeds.context.getResources().getString( R.string.qzone_unsupported_picture ),
                Toast.LENGTH_LONG  ).show();
            return;
          }
          // The upload page expects a list under "photo_list_data", even for a single photo.
          ArrayList<String> listData = new ArrayList<String>();
          listData.add( filePath );  //把照片路径加入列表
          Intent intent = new Intent( this.feeds.context, QZoneUploadPhotoActivity.class );//跳转到照片上传页面
          // If QZoneUploadPhotoActivity is already in the task, the activities above it are
          // cleared instead of a second copy being stacked.
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.putExtra( "photo_list_data", listData );
          intent.putExtra( "FromWhere", "QQMainActivity" );
          this.feeds.context.startActivity( intent );//跳转
        } else {
          return;
        }
      }
    }
  }

  @Override
  public void onMessage( Message msg ) {
    // do nothing
  }

}
