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
    String defaultList = BaseApplication.getContext().getString(R.string.msf_sso_list);
    load(wifiServers, WIFI_KEY, defaultList);
    load(mobileServers, MOBILE_KEY, defaultList);
    load(preferredWifiServers, PREFERRED_WIFI_KEY, "");
    load(preferredMobileServers, PREFERRED_MOBILE_KEY, "");
    QLog.d(TAG, 4, "sso wifi " + wifiServers + " mobile " + mobileServers);
  }

  private static void load(CopyOnWriteArrayList servers, String key, String defaultList)
  {
    String stored = GlobalManagerImpl.getConfigStore().getConfig(key);
    if ((stored == null) || (stored.length() == 0))
      stored = defaultList;
    ArrayList localArrayList = new ArrayList();
    for (String item : stored.split(";"))
      if (item.trim().length() > 0)
        localArrayList.add(ServerEndpoint.parse(item.trim()));
    servers.clear();
    servers.addAll(localArrayList);
  }

  private static void save(CopyOnWriteArrayList servers, Collection endpoints, String key)
  {
    servers.clear();
    servers.addAll(endpoints);
    StringBuffer buffer = new StringBuffer();
    for (Object endpoint : endpoints)
      buffer.append(endpoint).append(';');
    GlobalManagerImpl.getConfigStore().n_setConfig(key, buffer.toString());
  }

  /**
   * A list the server marks (listFlag) becomes the preferred list of that network type, any other
   * replaces the default list. An empty list changes nothing.
   */
  static void setMobileSsoList(ArrayList endpoints, boolean preferred, int type)
  {
    if (endpoints.size() == 0)
      return;
    if (preferred)
      save(preferredMobileServers, endpoints, PREFERRED_MOBILE_KEY);
    else
      save(mobileServers, endpoints, MOBILE_KEY);
    QLog.d(TAG, 4, "set mobile list type " + type + " " + endpoints);
  }

  static void setWifiSsoList(ArrayList endpoints, boolean preferred, int type)
  {
    if (endpoints.size() == 0)
      return;
    if (preferred)
      save(preferredWifiServers, endpoints, PREFERRED_WIFI_KEY);
    else
      save(wifiServers, endpoints, WIFI_KEY);
    QLog.d(TAG, 4, "set wifi list type " + type + " " + endpoints);
  }

  /**
   * The given endpoints become the preferred list of both network types.
   */
  static void updateServerList(ArrayList endpoints)
  {
    setWifiSsoList(endpoints, true, 0);
    setMobileSsoList(endpoints, true, 0);
  }

  /**
   * A server list pushed by the config service: the lists of the GetServerListResV2 it carries
   * are applied as in a reply to the server list request.
   */
  static void onConfigPush(FromServiceMsg msg)
  {
    try
    {
      UniPacket packet = new UniPacket(true);
      packet.setEncodeName("UTF-8");
      packet.decode(msg.getWupBuffer());
      KQQConfig.ServerListRes serverListRes = packet.getByClass("GetServerListResV2", new KQQConfig.ServerListRes());
      if (serverListRes == null)
        return;
      setMobileSsoList(toEndpoints(serverListRes.mobileServerList), serverListRes.listFlag == 1, 2);
      setWifiSsoList(toEndpoints(serverListRes.wifiServerList), serverListRes.listFlag == 1, 2);
    }
    catch (Exception localException)
    {
      QLog.w(TAG, 4, "handle config push error " + localException, localException);
    }
  }

  private static ArrayList toEndpoints(ArrayList serverInfos)
  {
    ArrayList localArrayList = new ArrayList();
    if (serverInfos != null)
      for (Object serverInfo : serverInfos)
        localArrayList.add(ServerEndpoint.fromServerInfo((KQQConfig.ServerInfo)serverInfo));
    return localArrayList;
  }
}
