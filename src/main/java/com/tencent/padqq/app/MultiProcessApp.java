package com.tencent.padqq.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.tencent.padqq.app.process.EducationAppProxy;
import com.tencent.padqq.app.process.ImageLookerAppProxy;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.app.process.TXLiveVideoAppPorxy;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.HelperCallbacker;

import java.util.ArrayList;
import java.util.List;

/**
 * The application class. Each process of the app gets its own proxy, picked by the process name:
 * the main process runs the IM core (QQAppProxy), ":imagelooker", ":education" (the user guide),
 * ":reader" (which works without an account of its own), ":qzonephoto" (the local photo screens of the
 * feed) and ":video" only their screens.
 * MultiProcessApp.getContext() (inherited) is the application object.
 */
public class MultiProcessApp extends BaseApplication
{
  /** The proxy of this process; set before the framework starts. */
  public static ApplicationProxyBase app;

  @Override
  public void onCreate()
  {
    app = createProxy(this, currentProcessName(this));
    super.onCreate();
    app.init();
  }

  static ApplicationProxyBase createProxy(BaseApplication application, String processName)
  {
    String name = processName == null ? "" : processName;
    if (name.endsWith(":imagelooker"))
      return new ImageLookerAppProxy(application, name);
    if (name.endsWith(":education") || name.endsWith(":reader") || name.endsWith(":qzonephoto"))
      return new EducationAppProxy(application, name);
    if (name.endsWith(":video"))
      return new TXLiveVideoAppPorxy(application, name);
    return new QQAppProxy(application, name);
  }

  static String currentProcessName(Context context)
  {
    if (Build.VERSION.SDK_INT >= 28)
      return Application.getProcessName();
    ActivityManager localActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
    List localList = localActivityManager == null ? null : localActivityManager.getRunningAppProcesses();
    if (localList != null)
      for (Object process : localList)
      {
        ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo = (ActivityManager.RunningAppProcessInfo)process;
        if (localRunningAppProcessInfo.pid == Process.myPid())
          return localRunningAppProcessInfo.processName;
      }
    return context.getPackageName();
  }

  @Override
  public int getAppid()
  {
    return app.getAppId();
  }

  @Override
  public HelperCallbacker getHelpCallbacker()
  {
    return app.getHelperCallbacker();
  }

  @Override
  public ArrayList getSubServiceNames()
  {
    return app.getSubServiceNames();
  }

  @Override
  public void onTerminate()
  {
    app.onTerminate();
    super.onTerminate();
  }
}
