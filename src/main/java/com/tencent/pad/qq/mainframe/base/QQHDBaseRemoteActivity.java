/*
 * Base for activities that run apart from the main screens and close themselves when left.
 * Resuming broadcasts processStatusChanged with false and starts QQBarService2 with
 * extra_show_mini; finishing unregisters the finish receiver and broadcasts true. finishOnLeave
 * picks the trigger: true finishes in onPause, false finishes in onUserLeaveHint.
 */
package com.tencent.pad.qq.mainframe.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.tencent.pad.qq.framework.QQBarService2;

public class QQHDBaseRemoteActivity extends Activity {

  public QQHDBaseRemoteActivity() {
    receiverRegistered = false;
    finishOnLeave = true;
    finishReceiver = new RemoteFinishReceiver(this);
  }

  @Override
  public void finish() {
    // The flag makes repeated finish calls, such as one from onPause after an earlier one,
    // unregister only once; unregistering the same receiver twice throws.
    if(receiverRegistered) {
      unregisterReceiver(finishReceiver);
      receiverRegistered = false;
    }
    super.finish();
    Intent intent = new Intent("com.tencent.hd.qq.ProcessWatcher.processStatusChanged");
    intent.putExtra("is_in_main_process", true);
    sendBroadcast(intent);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    IntentFilter intentfilter = new IntentFilter();
    intentfilter.addAction("com.tencent.hd.qq.finishProcessOutside");
    registerReceiver(finishReceiver, intentfilter);
    // exitAppReceiver is one static instance registered on the application context, so its
    // registration is not tied to this activity.
    getApplicationContext().registerReceiver(exitAppReceiver, exitFilter);
    receiverRegistered = true;
  }

  @Override
  protected void onPause() {
    // finish runs before super.onPause.
    if(finishOnLeave)
      finish();
    super.onPause();
  }

  @Override
  protected void onResume() {
    Intent intent = new Intent("com.tencent.hd.qq.ProcessWatcher.processStatusChanged");
    intent.putExtra("is_in_main_process", false);
    sendBroadcast(intent);
    Intent intent1 = new Intent(this, QQBarService2.class);
    intent1.putExtra("extra_show_mini", true);
    startService(intent1);
    super.onResume();
  }

  @Override
  protected void onUserLeaveHint() {
    super.onUserLeaveHint();
    // This path finishes on leaving when onPause does not.
    if(!finishOnLeave)
      finish();
  }

  protected void setFinishOnLeave(boolean finishOnLeave) {
    this.finishOnLeave = finishOnLeave;
  }

  public static final String ACTION_FINISH_PROCESS_OUTSIDE = "com.tencent.hd.qq.finishProcessOutside";
  private static final BroadcastReceiver exitAppReceiver = new ExitAppReceiver();
  private static final IntentFilter exitFilter = new IntentFilter("com.tencent.hd.qq.ACTION.exitQQHD");
  private boolean finishOnLeave;
  private BroadcastReceiver finishReceiver;
  private boolean receiverRegistered;
}
