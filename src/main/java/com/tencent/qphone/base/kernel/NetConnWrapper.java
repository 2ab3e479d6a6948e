/*
 * Keeps one TCP connection to a message server, shared by all instances through static fields.
 * connect picks an endpoint from the server lists, or a fixed test or validate endpoint, and
 * connectToServer opens the socket and starts a ReadThread. sendMessage writes encoded packets,
 * and the reader hands received bytes to the inherited codec through onReceData. Decoded responses
 * come back through onResponse, which updates the simple-head flags and queues a ResponseTask.
 * connLock serializes opening and closing, and readLock wakes the reader. When closeConn cannot
 * get the lock it sets shouldCloseConn, and connect or a connect in progress performs the close.
 */
package com.tencent.qphone.base.kernel;

import android.net.Proxy;
import android.os.RemoteException;

import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.BusinessActionListener;
import com.tencent.qphone.base.util.CodecWarpper;
import com.tencent.qphone.base.util.LoginActionListener;
import com.tencent.qphone.base.util.QLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class NetConnWrapper extends CodecWarpper
{
  public static final int CODE_UIN_OVERTIME = -10101;
  public static final int CODE_UIN_SUSPEND = -10102;
  public static final int CODE_USER_NO_LOGIN = -10103;
  public static final int CODE_CLOSE_CONN = 302;
  public static final String TAG = "NetConnWrapper";
  /**
   * Shared by every instance; replaced on each successful open and set to null by closeAll.
   */
  static Socket socket;
  public static final int CODE_RETRY_210 = 210;
  public static final int CODE_RETRY_12003 = -12003;
  public static final int CODE_RETRY_10001 = -10001;
  public static final int CODE_RETRY_10003 = -10003;
  public static final int CODE_RETRY_10004 = -10004;
  public static final int CODE_RETRY_10005 = -10005;
  public static final int CODE_10006 = -10006;
  public static final int CODE_RESEND = -10008;
  /**
   * True only from the end of a successful connectToServer setup until closeAll; connect and
   * sendMessage read it to decide whether to open or write.
   */
  static AtomicBoolean connected = new AtomicBoolean();
  /**
   * Set when closeConn could not take connLock within 3000 ms; connect and connectToServer clear
   * it and close the socket themselves.
   */
  static AtomicBoolean shouldCloseConn = new AtomicBoolean();
  static OutputStream outputStream = null;
  static BufferedInputStream inputStream = null;
  /**
   * Monitor the ReadThread waits on for up to 500 ms between polls; sends and closes notify it so
   * it checks again at once.
   */
  static Object readLock = new Object();
  static String connDesc = "";
  /**
   * Limits the reader's network-state refreshes to one per 3000 ms; -1 means no refresh yet.
   */
  static long lastCheckTime = -1L;
  static WakeLockHelper wakeLock = new WakeLockHelper(BaseApplication.getContext());
  /**
   * -1 means the wake lock was never taken; otherwise it is taken again only after
   * BaseConstants.wakelockAcquireInterv has passed.
   */
  static long lastWakeTime = -1L;
  static AtomicBoolean hasSent = new AtomicBoolean(false);
  static AtomicInteger seqCounter = new AtomicInteger();
  ReadThread readThread;
  boolean useAltConn = false;
  ServerEndpoint validateServer = ServerEndpoint.parse("socket://203.0.113.10:14000#46000_46002_46001_46003:1:1");
  ServerEndpoint testServer = ServerEndpoint.parse("socket://203.0.113.11:62000");
  /**
   * Held for a whole socket open and for closeAll, so a close never runs in the middle of an open;
   * both sides wait at most 3000 ms for it.
   */
  ReentrantLock connLock = new ReentrantLock();
  /**
   * Uins switched to simple heads through setUseSimpleHead, kept so clearSimpleHeads can switch
   * each one back; the copy-on-write set lets that loop run while other threads add or remove.
   */
  CopyOnWriteArraySet simpleHeadUins = new CopyOnWriteArraySet<>();
  AltConnection altConnection = new AltConnection(this);

  /**
   * Closing drops the current socket, so the next connect chooses from the new lists.
   */
  public void updateServerList(ArrayList endpoints)
  {
    ServerListManager.updateServerList(endpoints);
    closeConn();
  }

  public static void onConnectSuccess()
  {
  }

  /**
   * Returns true at once when connected with no close pending. In test or validate mode it returns
   * true even when the single endpoint fails, so callers check connected afterwards, as
   * sendMessage does. Being synchronized, only one connect runs at a time.
   */
  public synchronized boolean connect(int timeout)
  {
    StringBuffer logAll = new StringBuffer();
    // Header for the connect log; connectToServer appends one record per endpoint tried, and the
    // whole text is attached to the reported result.
    logAll.append(GlobalManagerImpl.currentAppId + "|" + GlobalManagerImpl.getImsi() + ":" + ConnManager.getNetDetail() + ":" + GlobalManagerImpl.getCallState() + ":" + GlobalManagerImpl.getNetworkCountryIso() + ":" + GlobalManagerImpl.getSimCountryIso());
    boolean result;
    if ((!shouldCloseConn.get()) && (connected.get()))
    {
      result = true;
    }
    else
    {
      // A close that closeConn had to defer is completed here before a new socket is opened.
      if (shouldCloseConn.get())
      {
        shouldCloseConn.set(false);
        closeConn();
      }
      if (BaseApplication.testMode)
      {
        try
        {
          connectToServer(timeout, this.testServer, logAll);
        }
        catch (Exception localException)
        {
          QLog.e("NetConnWrapper", 1, "conn test server " + this.testServer + " error " + localException, localException);
        }
        result = true;
      }
      else if (BaseApplication.validateMode)
      {
        try
        {
          connectToServer(timeout, this.validateServer, logAll);
        }
        catch (Exception localException)
        {
          QLog.e("NetConnWrapper", 1, "conn validate server " + this.validateServer + " error " + localException, localException);
        }
        result = true;
      }
      else
      {
        HashMap localHashMap = new HashMap<>();
        if (this.useAltConn)
        {
          if (!this.altConnection.connectByPriority(ServerListManager.preferredWifiServers, ServerListManager.preferredMobileServers, timeout, logAll))
            result = this.altConnection.connectByPriority(ServerListManager.wifiServers, ServerListManager.mobileServers, timeout, logAll);
          else
            result = true;
        }
        else
        {
          // the preferred server lists are tried first, the default lists only when they fail
          long startTime = System.currentTimeMillis();
          long preferredCost = 0L;
          boolean preferredResult = false;
          // With both preferred lists empty this round is skipped, so preferredResult stays false,
          // preferredCost stays 0 and the default lists are tried next.
          if ((ServerListManager.preferredWifiServers.size() > 0) || (ServerListManager.preferredMobileServers.size() > 0))
          {
            preferredResult = connectByPriority(ServerListManager.preferredWifiServers, ServerListManager.preferredMobileServers, timeout, logAll);
            preferredCost = System.currentTimeMillis() - startTime;
          }
          if (!preferredResult)
          {
            long failCost = System.currentTimeMillis() - startTime;
            // A network type of -1 is taken as no network info: connect results are reported only
            // with a known type, and a success without one raises a separate event instead.
            if (ConnManager.getNetworkType() > -1)
            {
              localHashMap.put("connActionInfo", logAll.toString());
              // The second flag is false for the preferred round here and true for the default
              // round below.
              ConnReporter.reportConnResult(false, false, preferredResult, failCost, localHashMap);
            }
            long defaultStartTime = System.currentTimeMillis();
            result = connectByPriority(ServerListManager.wifiServers, ServerListManager.mobileServers, timeout, logAll);
            long defaultCost = System.currentTimeMillis() - defaultStartTime;
            if (result)
            {
              if (ConnManager.getNetworkType() == -1)
                ConnReporter.reportEvent("Msf.NoNetInfoConnSucc", true, 0L, 0L, new HashMap(), false);
              onConnectSuccess();
            }
            if (ConnManager.getNetworkType() > -1)
            {
              localHashMap.put("connActionInfo", logAll.toString());
              ConnReporter.reportConnResult(false, true, result, defaultCost, localHashMap);
            }
          }
          else
          {
            if (ConnManager.getNetworkType() == -1)
              ConnReporter.reportEvent("Msf.NoNetInfoConnSucc", true, 0L, 0L, new HashMap(), false);
            localHashMap.put("connActionInfo", logAll.toString());
            ConnReporter.reportConnResult(false, false, preferredResult, preferredCost, localHashMap);
            onConnectSuccess();
            result = true;
          }
        }
      }
    }
    return result;
  }

  /**
   * Tries endpoints one at a time and returns true at the first that connectToServer opens; an
   * exception from one endpoint is logged and the next one is tried. A connInfo of 1 puts the wifi
   * list before the mobile list, and any other value reverses that. Example: connInfo 2, no proxy,
   * mobile [A, B], wifi [C] gives the order A, B, C. Returns false only when every endpoint fails.
   */
  private boolean connectByPriority(Collection wifiEndpoints, Collection mobileEndpoints, int timeout, StringBuffer logAll)
  {
    if (BaseApplication.getConnInfo() == 1)
    {
      for (ServerEndpoint ep : (Collection<ServerEndpoint>) wifiEndpoints)
      {
        try
        {
          if (connectToServer(timeout, ep, logAll))
            return true;
        }
        catch (Exception localException)
        {
          QLog.w("NetConnWrapper", 1, "conn " + ep + " error " + localException);
        }
      }
      for (ServerEndpoint ep : (Collection<ServerEndpoint>) mobileEndpoints)
      {
        try
        {
          if (connectToServer(timeout, ep, logAll))
            return true;
        }
        catch (Exception localException)
        {
          QLog.w("NetConnWrapper", 1, "conn " + ep + " error " + localException);
        }
      }
    }
    else
    {
      // With a default proxy host, mobile endpoints of priority 1 are tried first, and then the
      // whole mobile list, so those endpoints can be tried twice.
      if (Proxy.getDefaultHost() != null)
      {
        for (ServerEndpoint ep : (Collection<ServerEndpoint>) mobileEndpoints)
        {
          try
          {
            if ((ep.priority == 1) && (connectToServer(timeout, ep, logAll)))
              return true;
          }
          catch (Exception localException)
          {
            QLog.w("NetConnWrapper", 1, "conn " + ep + " error " + localException);
          }
        }
        for (ServerEndpoint ep : (Collection<ServerEndpoint>) mobileEndpoints)
        {
          try
          {
            if (connectToServer(timeout, ep, logAll))
              return true;
          }
          catch (Exception localException)
          {
            QLog.w("NetConnWrapper", 1, "conn " + ep + " error " + localException);
          }
        }
      }
      else
      {
        for (ServerEndpoint ep : (Collection<ServerEndpoint>) mobileEndpoints)
        {
          try
          {
            if (connectToServer(timeout, ep, logAll))
              return true;
          }
          catch (Exception localException)
          {
            QLog.w("NetConnWrapper", 1, "conn " + ep + " error " + localException);
          }
        }
      }
      for (ServerEndpoint ep : (Collection<ServerEndpoint>) wifiEndpoints)
      {
        try
        {
          if (connectToServer(timeout, ep, logAll))
            return true;
        }
        catch (Exception localException)
        {
          QLog.w("NetConnWrapper", 1, "conn " + ep + " error " + localException);
        }
      }
    }
    return false;
  }

  /**
   * In the direct path result stays true and failure shows only as an exception. On success the
   * socket, its streams and a new ReadThread are installed and connected is set. Each failure
   * appends a coded record to logAll before it is rethrown.
   */
  private boolean connectToServer(int timeout, ServerEndpoint ep, StringBuffer logAll)
    throws Exception
  {
    int wakeLockAcquired = 0;
    boolean result = true;
    if (this.useAltConn)
    {
      ArrayList list = new ArrayList<>();
      list.add(ep);
      result = this.altConnection.connect(list, timeout, timeout + 5000);
    }
    else
    {
      // A wake lock is taken only when the network is marked unavailable but a network name is
      // known, wake locks are enabled and the interval since the last one has passed; the finally
      // block below releases it.
      if ((!ConnManager.isNetAvailable()) && (ConnManager.netName != null) && (ConnManager.netName.length() > 0) && (BaseConstants.isNeedWakelock) && ((lastWakeTime == -1L) || (System.currentTimeMillis() - lastWakeTime > BaseConstants.wakelockAcquireInterv)))
      {
        lastWakeTime = System.currentTimeMillis();
        wakeLock.acquire();
        wakeLockAcquired = 1;
      }
      // The finally block below is not reached on this path, so the wake lock taken above is
      // released here.
      if (!this.connLock.tryLock(3000L, TimeUnit.MILLISECONDS))
      {
        if (wakeLockAcquired != 0)
          wakeLock.release();
        throw new RuntimeException("unable to get lock for openconn");
      }
      long startTime = System.currentTimeMillis();
      logAll.append("|" + GlobalManagerImpl.DATE_TIME_FORMAT.format(Long.valueOf(System.currentTimeMillis())));
      try
      {
        InetSocketAddress address = new InetSocketAddress(ep.getHost(), ep.getPort());
        socket = new Socket();
        socket.setSoTimeout(timeout);
        socket.setTcpNoDelay(true);
        socket.setKeepAlive(true);
        socket.connect(address, timeout);
        // Success record: -host:port-1-networkType-elapsedMs. The failure records below use 0:n
        // instead of 1, with n being 1 for timeout, 2 for no route, 3 for unknown host, 4 for a
        // refused connection and 5 for any other error.
        logAll.append("-" + ep.getHost() + ":" + ep.getPort() + "-1-" + ConnManager.getNetworkType() + "-" + (System.currentTimeMillis() - startTime));
        QLog.d("NetConnWrapper", 1, "conn " + ep + " succ.");
        // A close was asked for while the socket was opening, so it is closed instead of installed
        // and connected stays false.
        if (shouldCloseConn.get())
        {
          closeAll();
          shouldCloseConn.set(false);
          QLog.w("NetConnWrapper", 1, "found shouldCloseConn tag,closeConn.");
        }
        else
        {
          GlobalManager.nowSocketConnAdd = socket.getLocalAddress().getHostAddress() + ":" + socket.getLocalPort();
          connDesc = ep.toString();
          outputStream = socket.getOutputStream();
          inputStream = new BufferedInputStream(socket.getInputStream());
          // Each connection gets its own reader; the previous one was stopped by closeAll.
          this.readThread = new ReadThread();
          this.readThread.start();
          connected.set(true);
          GlobalManagerImpl.unusedCounter.set(0);
          // -1 lets sendMessage record the seq of the first packet written on this connection.
          GlobalManagerImpl.seqOverflowCounter.set(-1);
          if (!ConnManager.isNetAvailable())
            ConnManager.setNetAvailable(true);
          ConnManager.onConnOpened(ep.toString(), GlobalManager.nowSocketConnAdd);
        }
      }
      catch (SocketTimeoutException localException)
      {
        logAll.append("-" + ep.getHost() + ":" + ep.getPort() + "-0:1-" + ConnManager.getNetworkType() + "-" + (System.currentTimeMillis() - startTime));
        throw localException;
      }
      catch (NoRouteToHostException localException)
      {
        logAll.append("-" + ep.getHost() + ":" + ep.getPort() + "-0:2-" + ConnManager.getNetworkType() + "-" + (System.currentTimeMillis() - startTime));
        throw localException;
      }
      catch (UnknownHostException localException)
      {
        logAll.append("-" + ep.getHost() + ":" + ep.getPort() + "-0:3-" + ConnManager.getNetworkType() + "-" + (System.currentTimeMillis() - startTime));
        throw localException;
      }
      catch (ConnectException localException)
      {
        logAll.append("-" + ep.getHost() + ":" + ep.getPort() + "-0:4-" + ConnManager.getNetworkType() + "-" + (System.currentTimeMillis() - startTime));
        throw localException;
      }
      catch (Exception localException)
      {
        logAll.append("-" + ep.getHost() + ":" + ep.getPort() + "-0:5-" + ConnManager.getNetworkType() + "-" + (System.currentTimeMillis() - startTime));
        throw localException;
      }
      finally
      {
        if (wakeLockAcquired != 0)
          wakeLock.release();
        // Both the wake lock and connLock are released whether the open succeeded or threw.
        this.connLock.unlock();
      }
    }
    return result;
  }

  /**
   * Does nothing when no socket exists. If connLock is taken within 3000 ms the socket is closed
   * now. Otherwise the reader is stopped and woken, shouldCloseConn is left set for the next
   * connect, and the close callbacks are skipped.
   */
  public void closeConn()
  {
    if (this.useAltConn)
    {
      this.altConnection.closeConn();
    }
    else if (socket != null)
    {
      String socketDesc = socket.toString();
      // Cleared before the lock attempt, so it is null even when the close is deferred.
      GlobalManager.nowSocketConnAdd = null;
      try
      {
        if (this.connLock.tryLock(3000L, TimeUnit.MILLISECONDS))
        {
          try
          {
            closeAll();
          }
          finally
          {
            this.connLock.unlock();
          }
        }
        else
        {
          if (this.readThread != null)
            this.readThread.running.set(false);
          synchronized (readLock)
          {
            readLock.notify();
          }
          QLog.w("NetConnWrapper", 1, "can not get lock for closeConn.");
          shouldCloseConn.set(true);
        }
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
      // Skipped when the close was deferred, so listeners are told only about a close that was
      // carried out here.
      if (!shouldCloseConn.get())
      {
        QLog.d("NetConnWrapper", 1, "close " + socketDesc);
        try
        {
          onConnClose();
        }
        catch (Exception localException)
        {
          QLog.w("NetConnWrapper", 3, "onConnClose exception " + localException, localException);
        }
        if (BaseApplication.getPushCenter() != null)
          BaseApplication.getPushCenter().onConnClosed();
        BaseApplication.getApplicationHelperCallbacker().onConnClose();
      }
    }
  }

  /**
   * Both callers hold connLock. The reader is stopped and woken first so it leaves its wait, then
   * the streams and socket are closed. Errors from closing are ignored, and every uin is switched
   * back off simple heads.
   */
  private void closeAll()
  {
    if (this.readThread != null)
      this.readThread.running.set(false);
    synchronized (readLock)
    {
      readLock.notify();
    }
    if (inputStream != null)
    {
      try
      {
        inputStream.close();
      }
      catch (Exception localException)
      {
      }
    }
    if (outputStream != null)
    {
      try
      {
        outputStream.close();
      }
      catch (Exception localException)
      {
      }
    }
    this.readThread = null;
    if (socket != null)
    {
      try
      {
        socket.close();
      }
      catch (IOException localIOException)
      {
      }
    }
    socket = null;
    clearSimpleHeads();
    connected.set(false);
  }

  /**
   * Connects first with timeout as the timeout. Returns false when still not connected. Any send
   * error closes the connection and is rethrown.
   */
  public boolean sendMessage(String serviceCmd, String uin, int seq, byte[] packet, int timeout)
    throws Exception
  {
    // The result of connect is not used; connected is checked below instead.
    boolean sent = true;
    connect(timeout);
    try
    {
      if (connected.get())
      {
        // An empty openConn packet only serves to open the connection: nothing is written and true
        // is returned.
        if ((packet.length == 0) && (serviceCmd.equals("openConn")))
        {
          QLog.d("NetConnWrapper", 4, "found open conn msg. ");
        }
        else
        {
          // Simple heads are switched off for the uin before a login packet is written.
          if ((serviceCmd.equals("login.chgTok")) || (serviceCmd.equals("login.auth")))
            markSimpleHead(uin, false);
          if (this.useAltConn)
          {
            this.altConnection.outputStream.write(packet);
            this.altConnection.outputStream.flush();
          }
          else
          {
            outputStream.write(packet);
            outputStream.flush();
            if (GlobalManagerImpl.seqOverflowCounter.get() == -1)
              GlobalManagerImpl.seqOverflowCounter.set(seq);
          }
          DataTrafficStats.recordTraffic(true, packet.length);
          hasSent.set(true);
          // Wakes the reader so it polls for the reply now instead of finishing its 500 ms wait.
          synchronized (readLock)
          {
            readLock.notify();
          }
          QLog.d("NetConnWrapper", 2, "send msg " + serviceCmd + " seq:" + seq + " at " + connDesc + " succ. bytes:" + packet.length);
        }
      }
      else
      {
        sent = false;
      }
      return sent;
    }
    catch (Exception localException)
    {
      QLog.e("NetConnWrapper", 2, "send msg " + serviceCmd + " error " + localException, localException);
      closeConn();
      throw localException;
    }
  }

  /**
   * Keeps simpleHeadUins and the codec's per-uin flag in step.
   */
  void markSimpleHead(String uin, boolean simple)
  {
    if (simple)
      this.simpleHeadUins.add(uin);
    else
      this.simpleHeadUins.remove(uin);
    setUseSimpleHead(uin, simple);
  }

  void clearSimpleHeads()
  {
    for (String uin : (CopyOnWriteArraySet<String>) this.simpleHeadUins)
      setUseSimpleHead(uin, false);
    this.simpleHeadUins.clear();
  }

  @Override
  public void onResponse(Object response)
  {
    if (response != null)
    {
      FromServiceMsg msg = (FromServiceMsg)response;
      if ((!msg.isSuccess()) && (msg.getBusinessFailCode() == -10008))
        markSimpleHead(msg.getUin(), false);
      else if ((msg.getUin() != null) && (msg.getUin().length() > 4) && (!this.simpleHeadUins.contains(msg.getUin())) && (msg.isSuccess()) && (!msg.getServiceCmd().startsWith("login.")) && (!msg.getServiceCmd().equals("ConfigService.ClientReq")) && (!msg.getServiceCmd().equals("GrayUinPro.Check")))
        markSimpleHead(msg.getUin(), true);
    }
    try
    {
      submitResponse(response);
    }
    catch (Exception localException)
    {
      QLog.w("NetConnWrapper", 3, "submit threadPool error " + localException.toString(), localException);
    }
  }

  public void submitResponse(Object response)
  {
    GlobalManagerImpl.getApplication().getCallbackerThreadPool().submit(new ResponseTask(this, response));
  }

  /**
   * Returns true when the fail code was acted on here, and the caller then skips normal delivery.
   * Example: -10101 is rewritten to 2011 and passed to onUinOvertime, while -10102 first suspends
   * the application and uses 2009. For -10008 the request is queued to be sent again; without a
   * request nothing is done but true is still returned.
   */
  protected boolean handleBusinessError(FromServiceMsg response, ToServiceMsg request)
  {
    boolean handled = true;
    int failCode = response.getBusinessFailCode();
    if (isRetryableCode(failCode))
    {
      handleUserNoLogin(response, request, true);
    }
    else if (failCode == -10101)
    {
      response.setBusinessFail(2011, response.getBusinessFailCode(), response.getBusinessFailMsg());
      GlobalManagerImpl.application.getHelpCallbacker().onUinOvertime(response);
    }
    else if (failCode == -10102)
    {
      GlobalManagerImpl.application.suspend();
      response.setBusinessFail(2009, response.getBusinessFailCode(), response.getBusinessFailMsg());
      GlobalManagerImpl.application.getHelpCallbacker().onUinOvertime(response);
    }
    else if (failCode == -10103 && AccountCenter.isOnline(response.uin))
    {
      // only while the account is logged in here: a late refusal after it was logged out (pushed
      // offline, or refused before) is an ordinary failure, no second "not logged in"
      handleUserNoLogin(response, request, true);
    }
    else if (failCode == 302)
    {
      closeConn();
    }
    else if (failCode == -10008)
    {
      if (request != null)
        GlobalManagerImpl.sendToQueue(request);
    }
    else
    {
      handled = false;
    }
    return handled;
  }

  /**
   * Logs the account out and rewrites the result to 2001, keeping the original fail code and
   * message. It then tells the request's listener in the form that listener's type takes, or calls
   * onUinOvertime when there is no request.
   */
  protected void handleUserNoLogin(FromServiceMsg response, ToServiceMsg request, boolean del)
  {
    AccountCenter.logout(response.uin, del);
    response.setBusinessFail(2001, response.getBusinessFailCode(), response.getBusinessFailMsg());
    if (request != null)
    {
      if (request.actionListener instanceof BusinessActionListener)
      {
        ((BusinessActionListener)request.actionListener).onUserNoLogin(response.uin, request, response);
      }
      else if (request.actionListener instanceof LoginActionListener)
      {
        ((LoginActionListener)request.actionListener).onLoginFailed(request.uin, response.getBusinessFailCode(), response.getBusinessFailMsg());
      }
      else
      {
        try
        {
          request.actionListener.onRecvFromMsg(response);
        }
        catch (RemoteException localRemoteException)
        {
          QLog.w("NetConnWrapper", 3, localRemoteException.toString(), localRemoteException);
        }
      }
    }
    else
    {
      GlobalManagerImpl.application.getHelpCallbacker().onUinOvertime(response);
    }
  }

  /**
   * Each of these six codes leads handleBusinessError to log the account out through
   * handleUserNoLogin.
   */
  protected boolean isRetryableCode(int code)
  {
    return (code == -12003) || (code == 210) || (code == -10001) || (code == -10003) || (code == -10004) || (code == -10005);
  }

  @Override
  public void onInvalidSign()
  {
    GlobalManager.getHelperCallbacker().onInvalidSign();
  }

  @Override
  public void onInvalidData(int length)
  {
    // The connection is dropped, and the next sendMessage opens a new one through connect.
    QLog.w("NetConnWrapper", 3, "found inVaildData, size is " + length + ", try to closeConn");
    closeConn();
  }

  /**
   * Polls available() instead of blocking on read, waiting on readLock for up to 500 ms between
   * checks, so it notices running being cleared and the idle timeout. Each chunk read is copied to
   * an array of exact length and passed to onReceData.
   */
  class ReadThread extends Thread
  {
    AtomicBoolean running = new AtomicBoolean(true);
    long lastRecvTime = System.currentTimeMillis();

    @Override
    public void run()
    {
      while (true)
      {
        boolean isRunning = this.running.get();
        try
        {
          if (isRunning)
          {
            int available = 0;
            while ((this.running.get()) && (NetConnWrapper.inputStream != null))
            {
              available = NetConnWrapper.inputStream.available();
              if (available != 0)
                break;
              synchronized (NetConnWrapper.readLock)
              {
                NetConnWrapper.readLock.wait(500L);
              }
              long waitDataIntervTime = BaseConstants.waitDataIntervTime;
              // the idle timeout only applies without a push center and with an interval of at least a minute
              if ((BaseApplication.getPushCenter() != null) || (waitDataIntervTime < 60000L))
                waitDataIntervTime = -1L;
              if ((-1L != waitDataIntervTime) && (System.currentTimeMillis() - this.lastRecvTime > waitDataIntervTime))
                NetConnWrapper.this.closeConn();
            }
            // Stopped while waiting: the thread ends without reading.
            if (!this.running.get())
              return;
            // At most the bytes already available are read, so this read does not wait for more
            // data.
            byte[] data = new byte[available];
            int j = NetConnWrapper.inputStream.read(data);
            if (j > 0)
            {
              this.lastRecvTime = System.currentTimeMillis();
              byte[] arrayOfByte = new byte[j];
              System.arraycopy(data, 0, arrayOfByte, 0, j);
              DataTrafficStats.recordTraffic(false, arrayOfByte.length);
              QLog.d("NetConnWrapper", "recv " + NetConnWrapper.connDesc + " data len is " + j);
              NetConnWrapper.this.onReceData(arrayOfByte);
              // Data arriving while the network is marked unavailable prompts a state refresh, at
              // most once per 3000 ms.
              if ((!ConnManager.isNetAvailable()) && ((NetConnWrapper.lastCheckTime == -1L) || (System.currentTimeMillis() - NetConnWrapper.lastCheckTime > 3000L)))
              {
                NetConnWrapper.lastCheckTime = System.currentTimeMillis();
                ConnManager.refreshNetState(BaseApplication.getContext());
              }
            }
            continue;
          }
          return;
        }
        catch (Throwable localThrowable)
        {
          // A read error stops the current reader and closes the connection; this loop ends once
          // it sees running is false.
          try
          {
            if (NetConnWrapper.this.readThread != null)
              NetConnWrapper.this.readThread.running.set(false);
          }
          catch (Exception localException)
          {
            localException.printStackTrace();
          }
          QLog.e("NetConnWrapper", 3, "read data error " + localThrowable.toString(), localThrowable);
          NetConnWrapper.this.closeConn();
        }
      }
    }
  }
}
