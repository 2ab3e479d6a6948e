/*
 * Base activity that ties each screen into app-wide signals. onCreate registers an exit receiver
 * for the exitQQHD action and registers with the screen adapter, and onDestroy unregisters the
 * receiver. onResume queues an idle handler, starts a thread in play mode and broadcasts
 * processStatusChanged with true, which ProcessWatcher records. finish adds a fade transition.
 */
package com.tencent.pad.qq.mainframe.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.Window;

import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;

public abstract class QQHDBaseActivity extends Activity {

  public QQHDBaseActivity() {
    exitReceiver = new ActivityFinishReceiver(this);
  }

  @Override
  public void finish() {
    super.finish();
    // Called after super.finish so the fade replaces the default exit animation.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  /**
   * Receivers with a higher value get an ordered broadcast earlier; subclasses may override this
   * default of 10.
   */
  public int getFilterPriority() {
    return 10;
  }

  public void onLayoutReady() {
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    if(Build.VERSION.SDK_INT >= 11) {
      Window window = getWindow();
      window.setFlags(0x1000000, 0x1000000);
    }
    IntentFilter intentfilter = new IntentFilter("com.tencent.hd.qq.ACTION.exitQQHD");
    intentfilter.setPriority(getFilterPriority());
    // Registered here and unregistered in onDestroy, so the two calls must stay paired.
    registerReceiver(exitReceiver, intentfilter);
    GlobalManager.getScreenAdapter().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(exitReceiver);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The idle handler runs when the main thread's queue next goes idle after resuming.
    Looper.myQueue().addIdleHandler(new ActivityIdleHandler(this));
    if(PadApp.isInPlayMode)
      (new EmptyActivityThread(this)).start();
    Intent intent = new Intent("com.tencent.hd.qq.ProcessWatcher.processStatusChanged");
    intent.putExtra("is_in_main_process", true);
    sendBroadcast(intent);
  }

  protected void setPageTag(String s) {
    pageTag = s;
  }

  @Override
  public void unbindService(ServiceConnection serviceconnection) {
    try {
      // Any exception from unbinding, such as for a connection that is not bound, is printed and
      // swallowed.
      super.unbindService(serviceconnection);
    } catch(Exception exception) {
      exception.printStackTrace();
    }
  }

  private BroadcastReceiver exitReceiver;
  private String pageTag;
}
