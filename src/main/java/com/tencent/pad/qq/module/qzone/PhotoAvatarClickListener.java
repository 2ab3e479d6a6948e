/*
 * When the avatar is clicked, focuses the photo detail's comment box and shows the keyboard. If
 * the detail has no comment box, nothing happens.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

import com.tencent.pad.qq.framework.PadApp;

class PhotoAvatarClickListener
  implements View.OnClickListener
{
  final QzonePhotoCommentDetail detail;

  PhotoAvatarClickListener(QzonePhotoCommentDetail detail)
  {
    this.detail = detail;
  }

  public void onClick(View view)
  {
    if (this.detail.commentEdit != null)
    {
      this.detail.commentEdit.requestFocus();
      PadApp.showInputMethod(this.detail.commentEdit);
    }
  }
}
