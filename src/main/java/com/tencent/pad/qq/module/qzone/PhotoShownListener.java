/*
 * Updates the photo detail's header when a photo is shown: the description, the upload time, and
 * the resource label followed by the count in parentheses, such as label(3) for three comments.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

import cannon.Photo;

import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;

class PhotoShownListener
  implements QZonePhotoSingleView.OnPhotoShownListener
{
  final QzonePhotoCommentDetail detail;

  PhotoShownListener(QzonePhotoCommentDetail detail)
  {
    this.detail = detail;
  }

  public void onPhotoShown(Photo photo)
  {
    if ((photo.desc != null) && (photo.desc.length() > 0))
    {
      this.detail.nicknameText.setVisibility(View.VISIBLE);
      this.detail.nicknameText.setText(photo.desc);
    }
    else
    {
      // With no description the placeholder text is shown, but visibility is left unchanged, so a
      // view hidden earlier stays hidden.
      this.detail.nicknameText.setText(R.string.qzone_unknown_owner);
    }
    int commentCount = photo.commentCount;
    this.detail.timeText.setText(DateUtil.getDisplayTime(photo.uploadTime));
    String commentLabel = this.detail.context.getResources().getString(R.string.qzone_comment_count);
    this.detail.commentCountText.setText(commentLabel + "(" + String.valueOf(commentCount) + ")");
  }
}
