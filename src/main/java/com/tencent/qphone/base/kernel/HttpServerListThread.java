/*
 * Fetches the SSO server list over HTTP on its own thread. It builds an HttpServerListReq from the
 * uin, device identifiers, app id, timeout in seconds and network type. The request is packed into
 * a UniPacket, encrypted with Cryptor under GlobalManagerImpl.aesKey and POSTed, and the whole
 * reply is read, decrypted and decoded as HttpServerListRes. The list for the network chosen at
 * construction goes to ServerListManager, and the next refresh deadline, clamped to one to
 * twenty-four hours, is saved. A transport failure ends the thread without moving any deadline,
 * and the connection is released on every exit.
 */
package com.tencent.qphone.base.kernel;

import com.qq.jce.wup.UniPacket;
import com.tencent.qphone.base.serverconfig.HttpServerListReq;
import com.tencent.qphone.base.serverconfig.HttpServerListRes;
import com.tencent.qphone.base.util.Cryptor;
import com.tencent.qphone.base.util.QLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

final class HttpServerListThread extends Thread
{
  final String uin;
  final long timeoutMs;
  /**
   * Chooses both the netType sent (100 for Wi-Fi, 1 otherwise) and which list and deadline the
   * reply updates.
   */
  final boolean wifi;

  HttpServerListThread(String uin, long timeoutMs, boolean wifi)
  {
    this.uin = uin;
    this.timeoutMs = timeoutMs;
    this.wifi = wifi;
  }

  @Override
  public void run()
  {
    boolean listFlag = false;
    HttpServerListReq localRequest = new HttpServerListReq();
    try
    {
      // A uin that is not a number is sent as 0, for example "abc" becomes 0L.
      localRequest.uin = Long.parseLong(this.uin);
    }
    catch (Exception localException)
    {
      localRequest.uin = 0L;
    }
    localRequest.reqType = 1;
    localRequest.imsi = GlobalManagerImpl.getImsi();
    localRequest.appid = GlobalManagerImpl.application.getAppid();
    // Whole seconds by integer division, for example 30000 ms becomes 30 and 1500 ms becomes 1.
    localRequest.timeout = (this.timeoutMs / 1000L);
    localRequest.imei = GlobalManagerImpl.getImei();
    if (this.wifi)
      localRequest.netType = 100;
    else
      localRequest.netType = 1;
    UniPacket requestPacket = new UniPacket(true);
    requestPacket.setRequestId(0);
    requestPacket.setServantName("HttpServerListReq");
    requestPacket.setFuncName("HttpServerListReq");
    requestPacket.put("HttpServerListReq", localRequest);
    byte[] requestData = requestPacket.encode();
    // The reply is decrypted below with the same aesKey, so both sides must share it.
    byte[] encryptedData = new Cryptor().encrypt(requestData, GlobalManagerImpl.aesKey);
    HttpURLConnection localHttpURLConnection = null;
    try
    {
      byte[] responseData;
      UniPacket responsePacket;
      try
      {
        localHttpURLConnection = (HttpURLConnection)new URL("http://config.example/configsvr/serverlist.jsp").openConnection();
        localHttpURLConnection.setDoOutput(true);
        localHttpURLConnection.setRequestMethod("POST");
        // These fixed 20-second limits do not depend on timeoutMs, which is only sent to the
        // server.
        localHttpURLConnection.setConnectTimeout(20000);
        localHttpURLConnection.setReadTimeout(20000);
        localHttpURLConnection.getOutputStream().write(encryptedData);
        localHttpURLConnection.getOutputStream().flush();
        localHttpURLConnection.getOutputStream().close();
        int responseCode = localHttpURLConnection.getResponseCode();
        // Any status other than 200 ends the thread; the finally block still disconnects.
        if (responseCode != 200)
        {
          QLog.d("GlobalManagerImpl", 4, "send checkSso msg , resp code is " + responseCode);
          return;
        }
        // readBuffer is reused on each read, so each read is copied into its own array, and i
        // totals the bytes read.
        byte[] readBuffer = new byte[128];
        ArrayList localArrayList = new ArrayList();
        int i = 0;
        while (true)
        {
          int j = localHttpURLConnection.getInputStream().read(readBuffer);
          if (j == -1)
            break;
          byte[] chunk = new byte[j];
          System.arraycopy(readBuffer, 0, chunk, 0, j);
          localArrayList.add(chunk);
          i += j;
        }
        byte[] allData;
        // A single chunk is used as it is; otherwise the chunks are joined in order, for example
        // 300 bytes read as 128, 128 and 44 are copied at offsets 0, 128 and 256.
        if (localArrayList.size() == 1)
        {
          allData = (byte[])localArrayList.get(0);
        }
        else
        {
          allData = new byte[i];
          Iterator localIterator = localArrayList.iterator();
          int offset = 0;
          while (localIterator.hasNext())
          {
            byte[] chunk = (byte[])localIterator.next();
            System.arraycopy(chunk, 0, allData, offset, chunk.length);
            offset = chunk.length + offset;
          }
        }
        QLog.d("GlobalManagerImpl", 4, "send checkSso msg , allData len is " + allData.length);
        responseData = new Cryptor().decrypt(allData, GlobalManagerImpl.aesKey);
        responsePacket = new UniPacket(true);
      }
      catch (Exception localException1)
      {
        // Failures in connecting, reading or decrypting are printed and end the thread without
        // touching the stored lists or deadlines.
        localException1.printStackTrace();
        return;
      }
      try
      {
        responsePacket.decode(responseData);
        HttpServerListRes localResponse = responsePacket.getByClass("HttpServerListRes", new HttpServerListRes());
        int k;
        if (localResponse != null)
        {
          k = localResponse.refreshInterval;
          ArrayList localServerList = new ArrayList();
          StringBuffer localStringBuffer = new StringBuffer();
          if (localResponse.listFlag == 1)
            listFlag = true;
          if (!this.wifi)
          {
            for (KQQConfig.ServerInfo localServerInfo : (ArrayList<KQQConfig.ServerInfo>)localResponse.mobileServerList)
            {
              ServerEndpoint localServerEndpoint = ServerEndpoint.fromServerInfo(localServerInfo);
              localServerList.add(localServerEndpoint);
              localStringBuffer.append(localServerEndpoint.toString() + ";");
            }
            QLog.d("GlobalManagerImpl", 4, "recv mobileList " + localStringBuffer.toString());
            // Unlike the config reply path, the listType sent by the server is passed on.
            ServerListManager.setMobileSsoList(localServerList, listFlag, localResponse.listType);
          }
          else if (this.wifi)
          {
            StringBuffer localWifiBuffer = new StringBuffer();
            localServerList.clear();
            for (KQQConfig.ServerInfo localServerInfo : (ArrayList<KQQConfig.ServerInfo>)localResponse.wifiServerList)
            {
              ServerEndpoint localServerEndpoint = ServerEndpoint.fromServerInfo(localServerInfo);
              // Wi-Fi endpoints are tagged "00000"; mobile ones keep the empty tag.
              localServerEndpoint.tag = "00000";
              localServerList.add(localServerEndpoint);
              localWifiBuffer.append(localServerEndpoint.toString() + ";");
            }
            QLog.d("GlobalManagerImpl", 4, "recv wifi " + localWifiBuffer.toString());
            ServerListManager.setWifiSsoList(localServerList, listFlag, localResponse.listType);
          }
        }
        else
        {
          QLog.d("GlobalManagerImpl", 4, "received sso list is null.");
          k = 3600;
        }
        // Same clamp as the config reply path: for example 60 becomes 3600 and 100000 becomes
        // 86400, keeping k * 1000 within int range.
        if (k < 3600)
          k = 3600;
        if (k > 86400)
          k = 86400;
        if (!this.wifi)
        {
          GlobalManagerImpl.mobileSsoTime = System.currentTimeMillis() + k * 1000;
          GlobalManagerImpl.saveMobileSsoTime();
        }
        else if (this.wifi)
        {
          GlobalManagerImpl.wifiSsoTime = System.currentTimeMillis() + k * 1000;
          GlobalManagerImpl.saveWifiSsoTime();
        }
      }
      catch (Exception localException2)
      {
        // A decode failure is logged as a warning; no deadline is moved.
        localException2.printStackTrace();
        QLog.w("GlobalManagerImpl", 4, "getSsoListByHttp error " + localException2);
      }
    }
    finally
    {
      if (localHttpURLConnection != null)
        localHttpURLConnection.disconnect();
    }
  }
}
