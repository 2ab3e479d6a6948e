/*
 * Loads a user's portrait for a feed detail screen when run. It asks ResLoader for the portrait of
 * the given uin, rounds it into a 60 by 60 bitmap with corner radius 6, and posts a
 * PortraitApplyTask to the feed detail's handler, so the view is set on that handler's thread.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel.ResLoader;
import com.tencent.padqq.utils.Tools;

class PortraitLoadTask
  implements Runnable
{
  final QzoneFeedDetailBase feedDetail;
  final Context context;
  final Bundle bundle;
  final ImageView imageView;
  final long uin;

  PortraitLoadTask(QzoneFeedDetailBase feedDetail, long uin, ImageView imageView, Bundle bundle, Context context)
  {
    this.feedDetail = feedDetail;
    this.uin = uin;
    this.imageView = imageView;
    this.bundle = bundle;
    this.context = context;
  }

  @Override
  public void run()
  {
    // The image view and request bundle are passed to loadPortrait together with the uin.
    Bitmap portrait = ResLoader.getInSingleton().loadPortrait(this.uin, this.imageView, this.bundle);
    // fall back to the default portrait when nothing could be loaded
    Bitmap bitmap = portrait == null ? QZoneTools.getDefaultQZonePortrait60(this.context)
        : Tools.getRoundedCornerBitmap(portrait, 6.0F, 60, 60);
    this.feedDetail.handler.post(new PortraitApplyTask(this, bitmap));
  }
}
