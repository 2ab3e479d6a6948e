/*
 * Connects the app proxy and the framework helpers to one MsfNotice. The constructor registers a
 * state observer on the proxy, then gets a service helper whose replies go to
 * MsfReplyResultListener and a push helper whose results go to MsfPushResultListener. Each of
 * these forwards to notice. Field initializers run before the constructor body, so the listeners
 * already exist when they are passed to the helpers.
 */
package com.tencent.msfqq2011.msf;

import com.tencent.padqq.app.constants.AppSetting;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;
import com.tencent.qphone.base.util.BaseServiceHelper;
import com.tencent.qphone.base.util.PushHelper;

public class MsfEngine
{

  public BaseActionListener pushResultListener = new MsfPushResultListener(this);

  public final BaseActionListener serviceResultListener = new MsfReplyResultListener(this);
  private BaseStateObserver stateObserver = new MsfStateObserver(this);
  private QQAppProxy appProxy;
  private BaseServiceHelper serviceHelper;

  private BaseActionListener resultListener = new MsfActionResultListener(this);

  /**
   * Package-private so the listeners and the observer can read it on each event; it is only
   * assigned in the constructor.
   */
  MsfNotice notice;

  private PushHelper moduleADD_FRIENDS = null;

  public MsfEngine(QQAppProxy appProxy, MsfNotice notice)
  {
    this.appProxy = appProxy;
    this.notice = notice;
    this.appProxy.setStateObserver(this.stateObserver);
    this.serviceHelper = BaseServiceHelper.getBaseServiceHelper(AppSetting.APP_ID, this.serviceResultListener);
    this.moduleADD_FRIENDS = PushHelper.getBaseServiceHelper(AppSetting.APP_ID, this.pushResultListener);
  }

  public BaseServiceHelper getServiceHelper()
  {
    return this.serviceHelper;
  }

  /**
   * Any exception from sending is printed and swallowed, so the caller gets no signal that the
   * send failed.
   */
  public void sendMessage(ToServiceMsg msg)
  {
    try
    {
      this.serviceHelper.sendMsg(msg);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public PushHelper getPushHelper()
  {
    return this.moduleADD_FRIENDS;
  }
}
