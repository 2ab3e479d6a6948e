package com.tencent.qphone.base.kernel;

import com.qq.jce.wup.UniPacket;
import com.tencent.pad.qq.R;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The server lists the connection is made from, per network type: preferred lists (tried first)
 * and default lists. Lists are kept in the config store as ServerEndpoint strings joined by ";".
 * Without a stored default list the setting msf_sso_list of the application's resources is used.
 */
public class ServerListManager
{
  private static final String TAG = "ServerListManager";
  static final String WIFI_KEY = "__loginSdk_ssoList_wifi";
  static final String MOBILE_KEY = "__loginSdk_ssoList_mobile";
  static final String PREFERRED_WIFI_KEY = "__loginSdk_ssoList_preferred_wifi";
  static final String PREFERRED_MOBILE_KEY = "__loginSdk_ssoList_preferred_mobile";
  static CopyOnWriteArrayList wifiServers = new CopyOnWriteArrayList();
  static CopyOnWriteArrayList mobileServers = new CopyOnWriteArrayList();
  static CopyOnWriteArrayList preferredWifiServers = new CopyOnWriteArrayList();
  static CopyOnWriteArrayList preferredMobileServers = new CopyOnWriteArrayList();

  static void loadSsoLists()
  {
    String str = BaseApplication.getContext().getString(R.string.msf_sso_list);
    load(wifiServers, WIFI_KEY, str);
    load(mobileServers, MOBILE_KEY, str);
    load(preferredWifiServers, PREFERRED_WIFI_KEY, "");
    load(preferredMobileServers, PREFERRED_MOBILE_KEY, "");
    QLog.d(TAG, 4, "sso wifi " + wifiServers + " mobile " + mobileServers);
  }

  private static void load(CopyOnWriteArrayList paramCopyOnWriteArrayList, String paramString1, String paramString2)
  {
    String str = GlobalManagerImpl.getConfigStore().getConfig(paramString1);
    if ((str == null) || (str.length() == 0))
      str = paramString2;
    ArrayList localArrayList = new ArrayList();
    for (String item : str.split(";"))
      if (item.trim().length() > 0)
        localArrayList.add(ServerEndpoint.parse(item.trim()));
    paramCopyOnWriteArrayList.clear();
    paramCopyOnWriteArrayList.addAll(localArrayList);
  }

  private static void save(CopyOnWriteArrayList paramCopyOnWriteArrayList, Collection paramCollection, String paramString)
  {
    paramCopyOnWriteArrayList.clear();
    paramCopyOnWriteArrayList.addAll(paramCollection);
    StringBuffer localStringBuffer = new StringBuffer();
    for (Object localObject : paramCollection)
      localStringBuffer.append(localObject).append(';');
    GlobalManagerImpl.getConfigStore().n_setConfig(paramString, localStringBuffer.toString());
  }

  /**
   * A list the server marks (listFlag) becomes the preferred list of that network type, any other
   * replaces the default list. An empty list changes nothing.
   */
  static void setMobileSsoList(ArrayList paramArrayList, boolean paramBoolean, int paramInt)
  {
    if (paramArrayList.size() == 0)
      return;
    if (paramBoolean)
      save(preferredMobileServers, paramArrayList, PREFERRED_MOBILE_KEY);
    else
      save(mobileServers, paramArrayList, MOBILE_KEY);
    QLog.d(TAG, 4, "set mobile list type " + paramInt + " " + paramArrayList);
  }

  static void setWifiSsoList(ArrayList paramArrayList, boolean paramBoolean, int paramInt)
  {
    if (paramArrayList.size() == 0)
      return;
    if (paramBoolean)
      save(preferredWifiServers, paramArrayList, PREFERRED_WIFI_KEY);
    else
      save(wifiServers, paramArrayList, WIFI_KEY);
    QLog.d(TAG, 4, "set wifi list type " + paramInt + " " + paramArrayList);
  }

  /**
   * The given endpoints become the preferred list of both network types.
   */
  static void updateServerList(ArrayList paramArrayList)
  {
    setWifiSsoList(paramArrayList, true, 0);
    setMobileSsoList(paramArrayList, true, 0);
  }

  /**
   * A server list pushed by the config service: the lists of the GetServerListResV2 it carries
   * are applied as in a reply to the server list request.
   */
  static void onConfigPush(FromServiceMsg paramFromServiceMsg)
  {
    try
    {
      UniPacket localUniPacket = new UniPacket(true);
      localUniPacket.setEncodeName("UTF-8");
      localUniPacket.decode(paramFromServiceMsg.getWupBuffer());
      KQQConfig.ServerListRes localServerListRes = (KQQConfig.ServerListRes)localUniPacket.getByClass("GetServerListResV2", new KQQConfig.ServerListRes());
      if (localServerListRes == null)
        return;
      setMobileSsoList(toEndpoints(localServerListRes.mobileServerList), localServerListRes.listFlag == 1, 2);
      setWifiSsoList(toEndpoints(localServerListRes.wifiServerList), localServerListRes.listFlag == 1, 2);
    }
    catch (Exception localException)
    {
      QLog.w(TAG, 4, "handle config push error " + localException, localException);
    }
  }

  private static ArrayList toEndpoints(ArrayList paramArrayList)
  {
    ArrayList localArrayList = new ArrayList();
    if (paramArrayList != null)
      for (Object localObject : paramArrayList)
        localArrayList.add(ServerEndpoint.fromServerInfo((KQQConfig.ServerInfo)localObject));
    return localArrayList;
  }
}
