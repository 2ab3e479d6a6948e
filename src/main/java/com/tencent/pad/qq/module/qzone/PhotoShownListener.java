package com.tencent.pad.qq.module.qzone;

import cannon.Photo;

import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;

class PhotoShownListener
  implements QZonePhotoSingleView.OnPhotoShownListener
{
  final QzonePhotoCommentDetail detail;

  PhotoShownListener(QzonePhotoCommentDetail paramQzonePhotoCommentDetail)
  {
    this.detail = paramQzonePhotoCommentDetail;
  }

  public void onPhotoShown(Photo paramPhoto)
  {
    // Shows the description when it is non-empty; otherwise shows a fixed string resource.
    if ((paramPhoto.desc != null) && (paramPhoto.desc.length() > 0))
    {
      this.detail.nicknameText.setVisibility(0);
      this.detail.nicknameText.setText(paramPhoto.desc);
    }
    else
    {
      this.detail.nicknameText.setText(R.string.qzone_unknown_owner);
    }
    int i = paramPhoto.commentCount;
    this.detail.timeText.setText(DateUtil.getDisplayTime(paramPhoto.uploadTime));
    String str = this.detail.context.getResources().getString(R.string.qzone_comment_count);
    // Label followed by the count in parentheses, for example "label(3)".
    this.detail.commentCountText.setText(str + "(" + String.valueOf(i) + ")");
  }
}
