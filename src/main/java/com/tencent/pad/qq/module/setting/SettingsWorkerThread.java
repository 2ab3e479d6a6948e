/*
 * Named Thread subclass that keeps a reference to the settings screen object it was created for.
 */
package com.tencent.pad.qq.module.setting;

class SettingsWorkerThread extends Thread
{
  final SystemSettingsOthers settings;

  SettingsWorkerThread(SystemSettingsOthers settings, String name)
  {
    super(name);
    this.settings = settings;
  }

  @Override
  public void run()
  {
  }
}
