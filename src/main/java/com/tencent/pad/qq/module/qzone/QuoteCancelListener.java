/*
 * Closes the mood quote activity without forwarding when cancel is clicked.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

class QuoteCancelListener
  implements View.OnClickListener
{
  final QzoneMoodQuoteActivity activity;

  QuoteCancelListener(QzoneMoodQuoteActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }
}
