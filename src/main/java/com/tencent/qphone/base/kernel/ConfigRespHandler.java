/*
 * Handles server replies for two service commands: a config request and a gray-user check. For
 * config replies, iCmdType 16 carries a server list for the network type stored in the request.
 * Its entries become ServerEndpoint objects for ServerListManager, and the next refresh deadline,
 * kept between one and twenty-four hours, is saved in GlobalManagerImpl. iCmdType 32 carries SDK
 * configuration: handleSdkConf checks its version, cuts tagged sections out of the text and saves
 * them hex-encoded in GlobalManagerImpl.configStore. For gray checks, the uin is recorded as
 * checked and, when status is 1, as gray; the other callbacks do nothing.
 */
package com.tencent.qphone.base.kernel;

import android.os.RemoteException;

import com.qq.jce.wup.ObjectCreateException;
import com.qq.jce.wup.UniPacket;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

class ConfigRespHandler extends ActionListener
{

  /**
   * Does nothing; every reply this class handles arrives through onRecvResp.
   */
  @Override
  public void onActionResult(FromServiceMsg response)
    throws RemoteException
  {
  }

  @Override
  public void onRecvResp(ToServiceMsg request, FromServiceMsg response)
  {
    // Becomes true only when the server sends listFlag 1, and is passed through to
    // ServerListManager with the list.
    boolean listFlag = false;
    if (response.serviceCmd.equals("ConfigService.ClientReq"))
    {
      UniPacket localUniPacket = new UniPacket(true);
      localUniPacket.setEncodeName("UTF-8");
      localUniPacket.decode(response.getWupBuffer());
      localUniPacket.getByClass("iResult", Integer.valueOf(0)).intValue();
      // Only 16 (server list) and 32 (SDK config) are acted on; any other command type is decoded
      // and then dropped.
      int cmdType = localUniPacket.getByClass("iCmdType", Integer.valueOf(0)).intValue();
      // The network type comes from the original request rather than the reply: 0 selects the
      // mobile list and deadline, 1 the Wi-Fi ones.
      int netType = request.extraData.getInt("__extraNeworkType");
      if (cmdType == 16)
      {
        KQQConfig.ServerListRes localServerListRes = localUniPacket.getByClass("GetServerListResV2", new KQQConfig.ServerListRes());
        int refreshInterval;
        if (localServerListRes != null)
        {
          refreshInterval = localServerListRes.refreshInterval;
          ArrayList localArrayList = new ArrayList();
          StringBuffer localStringBuffer = new StringBuffer();
          if (localServerListRes.listFlag == 1)
            listFlag = true;
          // Only the list for the request's network type is applied, and only when it has entries;
          // an empty list keeps the stored list, but the refresh deadline below still moves
          // forward.
          if ((netType == 0) && (localServerListRes.mobileServerList.size() > 0))
          {
            for (KQQConfig.ServerInfo localServerInfo : (ArrayList<KQQConfig.ServerInfo>)localServerListRes.mobileServerList)
            {
              ServerEndpoint localServerEndpoint = ServerEndpoint.fromServerInfo(localServerInfo);
              localArrayList.add(localServerEndpoint);
              localStringBuffer.append(localServerEndpoint.toString() + ";");
            }
            ServerListManager.setMobileSsoList(localArrayList, listFlag, 1);
          }
          else if ((netType == 1) && (localServerListRes.wifiServerList.size() > 0))
          {
            localStringBuffer = new StringBuffer();
            localArrayList.clear();
            for (KQQConfig.ServerInfo localServerInfo : (ArrayList<KQQConfig.ServerInfo>)localServerListRes.wifiServerList)
            {
              ServerEndpoint localServerEndpoint = ServerEndpoint.fromServerInfo(localServerInfo);
              // Wi-Fi endpoints get the tag "00000", while mobile ones keep the empty tag set by
              // fromServerInfo.
              localServerEndpoint.tag = "00000";
              localArrayList.add(localServerEndpoint);
              localStringBuffer.append(localServerEndpoint.toString() + ";");
            }
            ServerListManager.setWifiSsoList(localArrayList, listFlag, 1);
          }
        }
        else
        {
          QLog.d("GlobalManagerImpl", 4, "received sso list is null.");
          // Without a decoded list, the next refresh falls back to the lower bound of one hour.
          refreshInterval = 3600;
        }
        // Keeps the interval between 3600 and 86400 seconds, for example 600 becomes 3600 and
        // 172800 becomes 86400, so refreshInterval * 1000 never exceeds 86,400,000 and stays
        // within int range.
        if (refreshInterval < 3600)
          refreshInterval = 3600;
        if (refreshInterval > 86400)
          refreshInterval = 86400;
        if (netType == 0)
        {
          // The deadline is in epoch milliseconds, for example an interval of 7200 gives now +
          // 7,200,000, and it is saved at once so it outlasts the process.
          GlobalManagerImpl.mobileSsoTime = System.currentTimeMillis() + refreshInterval * 1000;
          GlobalManagerImpl.saveMobileSsoTime();
          return;
        }
        // A network type other than 0 or 1 sets no deadline.
        if (netType == 1)
        {
          GlobalManagerImpl.wifiSsoTime = System.currentTimeMillis() + refreshInterval * 1000;
          GlobalManagerImpl.saveWifiSsoTime();
          return;
        }
      }
      else if (cmdType == 32)
      {
        handleSdkConf(localUniPacket.getByClass("SDKConfRes", new KQQConfig.SdkConfRes()));
        return;
      }
    }
    else
    {
      if (response.serviceCmd.equals("GrayUinPro.Check"))
      {
        // Only a CODE_OK result is decoded; any other result is only logged below.
        if (response.getResultCode() == BaseConstants.CODE_OK)
        {
          // The uin is marked as checked before decoding, so it stays marked even if decoding then
          // throws.
          GlobalManagerImpl.noGrayCheckSet.add(response.uin);
          try
          {
            byte[] wupBuffer = response.getWupBuffer();
            UniPacket localUniPacket = new UniPacket();
            localUniPacket.decode(wupBuffer);
            KQQConfig.GrayCheckRes localGrayCheckRes = localUniPacket.getByClass("res", new KQQConfig.GrayCheckRes());
            QLog.d("GlobalManagerImpl", 4, "role received gray resp uin:" + response.uin + " appid:" + response.appId + " status:" + localGrayCheckRes.status);
            // Status 1 is the only value that puts the uin in grayUinSet.
            if (localGrayCheckRes.status == 1)
              GlobalManagerImpl.grayUinSet.add(response.getUin());
            return;
          }
          catch (ObjectCreateException localObjectCreateException)
          {
            QLog.d("GlobalManagerImpl", 4, "...role# gray check error", localObjectCreateException);
            return;
          }
        }
        QLog.d("GlobalManagerImpl", 4, "...role gray check fail " + response);
      }
    }
  }

  @Override
  public void onSendMsgError(ToServiceMsg request, int errCode, String errMsg)
  {
  }

  @Override
  public void onWaiteRespTimeout(ToServiceMsg request)
  {
  }

  /**
   * Applies SDK configuration only when result is 1 and conf is non-empty; espConf is then handled
   * even when the version check rejects conf.
   */
  private void handleSdkConf(KQQConfig.SdkConfRes res)
  {
    if ((res != null) && (res.result == 1))
    {
      String localConf = res.conf;
      if ((localConf != null) && (localConf.length() != 0))
      {
        // Both values must be at least the stored ones, and equal values pass. For example, with
        // stored 5 and 100, a reply of 6 and 90 is skipped because its sdkLastTime is older.
        if ((GlobalManagerImpl.confVersion <= res.confVersion) && (GlobalManagerImpl.confSdkLastTime <= res.sdkLastTime))
        {
          // Version and time are stored before any section is parsed, so they stay updated even if
          // a missing CommConf or APPIDConf section causes an early return below.
          GlobalManagerImpl.confVersion = res.confVersion;
          GlobalManagerImpl.confSdkLastTime = res.sdkLastTime;
          GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iConfVersionKey", String.valueOf(res.confVersion));
          GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iConfSdkLastTimeKey", String.valueOf(res.sdkLastTime));
          String localMsfConf = "";
          // The MSF section is optional; when present it is cut out of conf so the later searches
          // run on the rest, for example "a<MSF>x</MSF>b" gives MSF "x" and conf "ab".
          int i = localConf.indexOf("<MSF>");
          int j = localConf.indexOf("</MSF>");
          if ((i == -1) || (j == -1) || (i >= j))
          {
            QLog.d("GlobalManagerImpl", 4, "handle config MSF null, skip");
          }
          else
          {
            localMsfConf = localConf.substring(i + "<MSF>".length(), j);
            localConf = localConf.substring(0, i) + localConf.substring("</MSF>".length() + j, localConf.length());
          }
          // CommConf is required; without it the method returns before saving any section and
          // before espConf is handled.
          j = localConf.indexOf("<CommConf>");
          int m = localConf.indexOf("</CommConf>");
          if ((j == -1) || (m == -1) || (j >= m))
          {
            QLog.d("GlobalManagerImpl", 4, "handle config CommConf error");
            return;
          }
          String localCommConf = localConf.substring(j + "<CommConf>".length(), m);
          // An optional byte limit for mobile traffic, for example "<bigflow2g3g> 1048576
          // </bigflow2g3g>" sets 1048576; a value that is not a number is printed and ignored.
          i = localCommConf.indexOf("<bigflow2g3g>");
          j = localCommConf.indexOf("</bigflow2g3g>");
          String str;
          if ((i >= 0) && (j > i))
          {
            str = localCommConf.substring(i + "<bigflow2g3g>".length(), j).trim();
            if (str != null)
            {
              try
              {
                DataTrafficStats.setMobileMaxDataCount(Long.parseLong(str.trim()));
              }
              catch (Exception localException1)
              {
                localException1.printStackTrace();
              }
            }
          }
          // Same handling for the Wi-Fi traffic limit.
          i = localCommConf.indexOf("<bigflowwifi>");
          j = localCommConf.indexOf("</bigflowwifi>");
          if ((i >= 0) && (j > i))
          {
            str = localCommConf.substring(i + "<bigflowwifi>".length(), j).trim();
            if (str != null)
            {
              try
              {
                DataTrafficStats.setWifiMaxDataCount(Long.parseLong(str.trim()));
              }
              catch (Exception localException2)
              {
                localException2.printStackTrace();
              }
            }
          }
          // APPIDConf is searched in conf, not in CommConf, and is required: without it the method
          // returns, skipping espConf too.
          m = localConf.indexOf("<APPIDConf>");
          int k = localConf.indexOf("</APPIDConf>");
          if ((m == -1) || (k == -1) || (m >= k))
          {
            QLog.d("GlobalManagerImpl", 4, "handle config APPIDConf error");
            return;
          }
          String localAppIdConf = localConf.substring(m + "<APPIDConf>".length(), k);
          // Each section is hex-encoded with str2HexStr before storing. MSF is written only when
          // present, so a reply without it keeps the previous value, while AppConf and UserCommCon
          // are overwritten with an empty string when empty.
          if ((localMsfConf != null) && (localMsfConf.length() != 0))
          {
            str = GlobalManagerImpl.str2HexStr(localMsfConf);
            QLog.d("GlobalManagerImpl", 4, "msf " + str);
            GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iconf_Msf", str);
          }
          if ((localAppIdConf != null) && (localAppIdConf.length() != 0))
          {
            str = GlobalManagerImpl.str2HexStr(localAppIdConf);
            GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iconf_AppConf", str);
          }
          else
          {
            GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iconf_AppConf", "");
          }
          if ((localCommConf != null) && (localCommConf.length() != 0))
          {
            str = GlobalManagerImpl.str2HexStr(localCommConf);
            GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iconf_UserCommCon", str);
          }
          else
          {
            GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iconf_UserCommCon", "");
          }
        }
        else
        {
          QLog.d("GlobalManagerImpl", 4, "handle config, iConfVersion or iGetSdkLastTime is obsolete, skip...");
        }
        // This point is reached after the sections are saved or after the version check fails, but
        // not after the early returns above.
        String localEspConf = res.espConf;
        if ((localEspConf != null) && (localEspConf.length() != 0))
        {
          String localUserConf = "";
          // UserConf is optional and stored only when non-empty; espLastTime is saved whenever
          // espConf is non-empty.
          int i = localEspConf.indexOf("<UserConf>");
          int j = localEspConf.indexOf("</UserConf>");
          if ((i == -1) || (j == -1) || (i >= j))
            QLog.d("GlobalManagerImpl", 4, "handle config UserConf skip");
          else
            localUserConf = localEspConf.substring(i + "<UserConf>".length(), j);
          if ((localUserConf != null) && (localUserConf.length() != 0))
          {
            String str = GlobalManagerImpl.str2HexStr(localUserConf);
            GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iconf_UserConf", str);
          }
          GlobalManagerImpl.configStore.n_setConfig("__loginSdk_iConfGetEspLastTimeKe", String.valueOf(res.espLastTime));
          QLog.d("GlobalManagerImpl", 4, "handle config ok");
        }
        else
        {
          QLog.d("GlobalManagerImpl", 4, "handle config, res.sEspConf null, return");
        }
      }
      else
      {
        QLog.d("GlobalManagerImpl", 4, "handle config, res.sConf null, return");
      }
    }
  }
}
