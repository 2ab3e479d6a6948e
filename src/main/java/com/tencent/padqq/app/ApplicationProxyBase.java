package com.tencent.padqq.app;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.HelperCallbacker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * What one process of the application does: MultiProcessApp picks one proxy per process (the main
 * process runs the IM core, the others only their screens) and hands the framework's questions
 * (app id, callbacks, sub-services) to it.
 */
public abstract class ApplicationProxyBase
{
  protected final BaseApplication application;
  protected final String processName;
  private Context themedContext;

  public ApplicationProxyBase(BaseApplication application, String processName)
  {
    this.application = application;
    this.processName = processName;
  }

  public abstract void init();

  public abstract int getAppId();

  /** Null for a process that runs no connection of its own. */
  public abstract HelperCallbacker getHelperCallbacker();

  public abstract ArrayList getSubServiceNames();

  public abstract ExecutorService getExecutor();

  public abstract BaseApplication getApplication();

  public abstract void onTerminate();

  public String getProcessName()
  {
    return this.processName;
  }

  public Context getContext()
  {
    return this.application;
  }

  public Context getAppContext()
  {
    return this.application.getApplicationContext();
  }

  /**
   * One context of the process for inflating the screens; the screen adapter sets its theme on it.
   */
  public synchronized Context getThemedContext()
  {
    if (this.themedContext == null)
      this.themedContext = new ContextThemeWrapper(this.application, this.application.getApplicationInfo().theme);
    return this.themedContext;
  }
}
