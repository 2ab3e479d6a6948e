/*
 * Registers a receiver for the account-sync broadcast with a permission, so Android delivers only
 * broadcasts from senders holding PERMISSION_ACCOUNT_SYNC. Each broadcast carries a uin, an action
 * and the sending package in its extras. Broadcasts from this same package are skipped, so this
 * process does not apply its own change twice.
 */
package com.tencent.qphone.base.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.qphone.base.kernel.AccountCenter;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.HelperCallbacker;
import com.tencent.qphone.base.util.QLog;

/**
 * Follows the account broadcasts of other packages that share the framework: a synced account is
 * reloaded and reported to the application, a deleted one is dropped here too.
 */
public class AccountSyncHelper
{
  public static final String ACTION_ACCOUNT_SYNC = "com.tencent.msf.intent.account.sync";
  public static final String PERMISSION_ACCOUNT_SYNC = "com.tencent.msf.permission.account.sync";

  public static void registerAccountSyncReceiver()
  {
    BaseApplication.getContext().registerReceiver(new BroadcastReceiver()
    {
      @Override
      public void onReceive(Context context, Intent intent)
      {
        String uin = intent.getStringExtra("uin");
        // A missing uin ends handling. So does an intent whose package extra equals this
        // application's package name.
        if ((uin == null) || (context.getPackageName().equals(intent.getStringExtra("package"))))
          return;
        QLog.d("AccountSyncHelper", 4, "recv " + intent.getStringExtra("action") + " of " + uin);
        // Only the action "del" deletes. Any other action, or none, is treated as a sync: the
        // account center reloads and the application is told.
        if ("del".equals(intent.getStringExtra("action")))
        {
          AccountCenter.deleteAccount(uin);
          return;
        }
        AccountCenter.reload();
        HelperCallbacker localHelperCallbacker = BaseApplication.getApplicationHelperCallbacker();
        // The helper callback may be unset, so the application is notified only when one exists.
        if (localHelperCallbacker != null)
          localHelperCallbacker.onSyncUserSucc(uin);
      }
    }, new IntentFilter(ACTION_ACCOUNT_SYNC), PERMISSION_ACCOUNT_SYNC, null);
  }
}
