package com.tencent.pad.qq.module.qzone;

import android.view.View;

/**
 * Leaves the quote screen without sending.
 */
class QuoteCancelListener
  implements View.OnClickListener
{
  final QzoneMoodQuoteActivity activity;

  QuoteCancelListener(QzoneMoodQuoteActivity paramQzoneMoodQuoteActivity)
  {
    this.activity = paramQzoneMoodQuoteActivity;
  }

  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
