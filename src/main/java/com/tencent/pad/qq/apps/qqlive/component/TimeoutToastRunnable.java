/*
 * Runs on the page handler after the feature load timer fires: it clears the loading flag, shows
 * the timeout toast and hides the spinner.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

class TimeoutToastRunnable
  implements Runnable
{
  final FeatureTimeoutTask timerTask;

  TimeoutToastRunnable(FeatureTimeoutTask timerTask)
  {
    this.timerTask = timerTask;
  }

  public void run()
  {
    this.timerTask.page.loading = false;
    PadQQToast.makeText(this.timerTask.page.context, "拉取超时", Toast.LENGTH_SHORT).create().show();
    this.timerTask.page.hideLoading();
  }
}
