/*
 * Runs startup loading on its own thread in a fixed order: connection reporting, traffic stats,
 * stored SSO lists, IMSI and IMEI from the TelephonyManager, ksids and SSO refresh times, and
 * ConnManager initialization last.
 */
package com.tencent.qphone.base.kernel;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.qphone.base.util.BaseApplication;

final class InitThread extends Thread
{
  final BaseApplication application;

  InitThread(BaseApplication application)
  {
    this.application = application;
  }

  @Override
  public void run()
  {
    ConnReporter.init(BaseApplication.getContext());
    DataTrafficStats.load();
    ServerListManager.loadSsoLists();
    TelephonyManager localTelephonyManager = (TelephonyManager)this.application.getSystemService(Context.TELEPHONY_SERVICE);
    GlobalManagerImpl.loadImsi(localTelephonyManager);
    GlobalManagerImpl.loadImei(localTelephonyManager);
    GlobalManagerImpl.loadKsids();
    GlobalManagerImpl.loadSsoTimes();
    ConnManager.init();
  }
}
