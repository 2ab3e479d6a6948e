/*
 * Releases a CommonBuddyDetail when the dialog it is attached to is dismissed; getSelfInfoDialog
 * attaches one to each self-info dialog it builds.
 */
package com.tencent.pad.qq.module.setting;

import android.content.DialogInterface;

import com.tencent.pad.qq.module.buddyInfo.CommonBuddyDetail;

final class BuddyDetailDismissListener
  implements DialogInterface.OnDismissListener
{
  BuddyDetailDismissListener(CommonBuddyDetail detail)
  {
    this.detail = detail;
  }

  public void onDismiss(DialogInterface dialog)
  {
    this.detail.release();
  }

  final CommonBuddyDetail detail;
}
