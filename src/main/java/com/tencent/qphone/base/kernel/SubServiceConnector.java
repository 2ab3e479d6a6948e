package com.tencent.qphone.base.kernel;

import android.content.Intent;
import android.os.RemoteException;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.sync.SyncService;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;
import com.tencent.qphone.base.util.Utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The sub-services of the application (services that encode their own requests), by name. A
 * sub-service is started with an intent of its name as action and registers itself here when
 * created; requests whose service name is set are handed to it.
 */
public class SubServiceConnector
{
  private static final String TAG = "SubServiceConnector";
  private static ConcurrentHashMap services = new ConcurrentHashMap();

  public static void register(String serviceId, SyncService service)
  {
    services.put(serviceId, service);
    QLog.d(TAG, 4, "sub service " + serviceId + " connected.");
  }

  public static void initSubServiceConn(String serviceId)
  {
    if (services.containsKey(serviceId))
      return;
    Intent localIntent = new Intent(serviceId);
    localIntent.setPackage(BaseApplication.getContext().getPackageName());
    BaseApplication.getContext().startService(localIntent);
  }

  public static void unbindServiceConn(String serviceId)
  {
    services.remove(serviceId);
  }

  public static void stopSubService(String serviceId)
  {
    SyncService service = (SyncService)services.remove(serviceId);
    if (service != null)
      service.stopSelf();
  }

  /**
   * Without the sub-service the request is answered with 1009 at once.
   */
  public static void sendToServiceMsg(ToServiceMsg msg)
    throws RemoteException
  {
    SyncService service = (SyncService)services.get(msg.getDestServiceId());
    if (service == null)
    {
      QLog.w(TAG, 4, "sub service " + msg.getDestServiceId() + " not connected, " + msg + " failed.");
      if (msg.actionListener != null)
        msg.actionListener.onRecvFromMsg(Utils.constructResponse(msg, 1009, 1009, "service not connected", null));
      return;
    }
    service.handleRequest(msg, service.getSendHandler());
  }

  public static FromServiceMsg sendSyncToServiceMsg(ToServiceMsg msg)
    throws RemoteException
  {
    SyncService service = (SyncService)services.get(msg.getDestServiceId());
    if (service == null)
      return Utils.constructResponse(msg, 1009, 1009, "service not connected", null);
    return service.onSyncRespMsg(msg);
  }
}
