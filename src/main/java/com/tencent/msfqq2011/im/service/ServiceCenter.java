package com.tencent.msfqq2011.im.service;

import com.tencent.msfqq2011.im.data.cache.UniformCacheProcessor;
import com.tencent.msfqq2011.im.service.friendlist.ServiceFriendList;
import com.tencent.msfqq2011.im.service.lbs.ServiceLBS;
import com.tencent.msfqq2011.im.service.message.ServiceMessage;
import com.tencent.msfqq2011.im.service.profile.ServiceProfile;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;
import com.tencent.qphone.base.util.Utils;

/**
 * The services of the core: friend list, messages, profile and location. A request arriving at
 * the sub-service goes to the service whose encoder knows its command.
 */
public class ServiceCenter
{
  private ServiceFriendList friendListService;
  private ServiceMessage messageService;
  private ServiceProfile profileService;
  private ServiceLBS lbsService;
  private ServiceBase[] services;

  public ServiceCenter(QQAppProxy appProxy, ServiceLayerInterface serviceLayer)
  {
    UniformCacheProcessor cacheProcessor = new UniformCacheProcessor();
    this.friendListService = new ServiceFriendList(serviceLayer, cacheProcessor);
    this.messageService = new ServiceMessage(appProxy, serviceLayer, cacheProcessor);
    this.profileService = new ServiceProfile(serviceLayer, cacheProcessor);
    this.lbsService = new ServiceLBS(serviceLayer, cacheProcessor);
    this.services = new ServiceBase[] { this.friendListService, this.messageService, this.profileService, this.lbsService };
  }

  public ServiceFriendList getFriendListService()
  {
    return this.friendListService;
  }

  public ServiceMessage getMessageService()
  {
    return this.messageService;
  }

  public ServiceProfile getProfileService()
  {
    return this.profileService;
  }

  public ServiceLBS getLbsService()
  {
    return this.lbsService;
  }

  /**
   * The connection to the server is ready.
   */
  public void onReady()
  {
    for (ServiceBase service : this.services)
      service.init();
  }

  /**
   * Starts the account's session with the server: registers its online status.
   */
  public void startService(String uin)
  {
    this.profileService.refreshStatus(null, uin, "");
  }

  /**
   * A request that reached the sub-service: the first service that knows the command encodes and
   * sends it. An unknown command is answered as failed.
   */
  public void send(ToServiceMsg msg, SendHandler sendHandler)
  {
    for (ServiceBase service : this.services)
      if (service.handleRequest(msg, sendHandler))
        return;
    QLog.w("ServiceCenter", "no service for " + msg);
    if (msg.actionListener == null)
      return;
    try
    {
      FromServiceMsg response = Utils.constructResponse(msg, 1001, 1001, "unknown command", null);
      // the caller finds what it asked for (the troop, the peer) in the failure as in a reply
      response.extraData.putAll(msg.extraData);
      msg.actionListener.onRecvFromMsg(response);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
