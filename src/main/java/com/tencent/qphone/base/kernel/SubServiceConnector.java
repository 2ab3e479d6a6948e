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

  public static void register(String paramString, SyncService paramSyncService)
  {
    services.put(paramString, paramSyncService);
    QLog.d(TAG, 4, "sub service " + paramString + " connected.");
  }

  public static void initSubServiceConn(String paramString)
  {
    if (services.containsKey(paramString))
      return;
    Intent localIntent = new Intent(paramString);
    localIntent.setPackage(BaseApplication.getContext().getPackageName());
    BaseApplication.getContext().startService(localIntent);
  }

  public static void unbindServiceConn(String paramString)
  {
    services.remove(paramString);
  }

  public static void stopSubService(String paramString)
  {
    SyncService localSyncService = (SyncService)services.remove(paramString);
    if (localSyncService != null)
      localSyncService.stopSelf();
  }

  /**
   * Without the sub-service the request is answered with 1009 at once.
   */
  public static void sendToServiceMsg(ToServiceMsg paramToServiceMsg)
    throws RemoteException
  {
    SyncService localSyncService = (SyncService)services.get(paramToServiceMsg.getDestServiceId());
    if (localSyncService == null)
    {
      QLog.w(TAG, 4, "sub service " + paramToServiceMsg.getDestServiceId() + " not connected, " + paramToServiceMsg + " failed.");
      if (paramToServiceMsg.actionListener != null)
        paramToServiceMsg.actionListener.onRecvFromMsg(Utils.constructResponse(paramToServiceMsg, 1009, 1009, "service not connected", null));
      return;
    }
    localSyncService.handleRequest(paramToServiceMsg, localSyncService.getSendHandler());
  }

  public static FromServiceMsg sendSyncToServiceMsg(ToServiceMsg paramToServiceMsg)
    throws RemoteException
  {
    SyncService localSyncService = (SyncService)services.get(paramToServiceMsg.getDestServiceId());
    if (localSyncService == null)
      return Utils.constructResponse(paramToServiceMsg, 1009, 1009, "service not connected", null);
    return localSyncService.onSyncRespMsg(paramToServiceMsg);
  }
}
