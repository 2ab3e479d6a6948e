/*
 * Runs the client side of a message pipeline: init loads stored configuration and accounts, opens
 * the network connection and starts a sender thread and a timeout thread. Requests built by the
 * send and check helpers pass through sendMsg and enqueueMsg. These apply a per-minute send limit,
 * fill in the last known uin, register messages that expect a reply in callbackMsgMap and the
 * TimeoutManager, and put them on a bounded queue. SendThread takes each message, may first start
 * a server-list and config refresh, encodes it with the per-uin ksid and retries sending until its
 * deadline. Replies enter through dispatchResponse, which keeps verification-code state in shared
 * seq maps so a later verify reply reaches the original command and listener.
 */
package com.tencent.qphone.base.kernel;

import KQQConfig.ClientReportReq;
import KQQConfig.GetServerListReq;
import KQQConfig.GrayCheckReq;
import KQQConfig.SDKConfReq;
import KQQConfig.SignatureReq;

import Security.RequestGetServerTime;
import Security.RequestHeader;
import Security.RespondHeader;

import android.os.Environment;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.HexUtil;
import com.tencent.msf.boot.config.NativeConfigStore;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.report.StrupBuff;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.BaseServiceProxyFactory;
import com.tencent.qphone.base.util.BusinessActionListener;
import com.tencent.qphone.base.util.CodecWarpper;
import com.tencent.qphone.base.util.HelperCallbacker;
import com.tencent.qphone.base.util.QLog;
import com.tencent.qphone.base.util.Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class GlobalManagerImpl
{
  public static final String ZERO_STR = "00000";
  /**
   * Refreshed from the config store each time buildConfigReq runs; it is 0 when nothing is stored.
   */
  public static int confSdkLastTime = 0;
  public static final int VERSION_FLAG = 1;
  static final int MAX_RETRY_FLAG = 16;
  public static final int TIMEOUT_FLAG = 32;
  public static final String ADD_QUEUE_TIME_KEY = "__extraAddSendQueueTime";
  public static final int SDK_VERSION = 537;
  static final String GRAY_CHECK_CMD = "GrayUinPro.Check";
  public static final String RES_KEY = "res";
  private static final String TIMEOUT_SEQ_KEY = "__extraTimeoutSeq";
  static final String LOG_TAG = "GlobalManagerImpl";
  /**
   * Created in init before SendThread starts. SendThread sends every encoded packet through it,
   * and TimeoutThread closes it when needConfigCheck is set.
   */
  static NetConnWrapper netConn;
  static BaseApplication application;
  static HelperCallbacker helperCallbacker;
  /**
   * Epoch-millisecond times. The check values hold when SendThread last started a server-list
   * check on each network type, and the other two hold the earliest time the next check is
   * allowed. canCheckSso compares against them, and all four persist under the __loginSdk_ keys.
   */
  static long checkMobileSsoTime = 0L;
  static long checkWifiSsoTime = 0L;
  static long mobileSsoTime = 0L;
  static long wifiSsoTime = 0L;
  /**
   * Read by TimeoutThread: while it is set and no reply is pending, the connection is closed and
   * the flag cleared.
   */
  public static AtomicBoolean needConfigCheck = new AtomicBoolean(false);
  /**
   * Shared listener for checkConfig and checkSso replies; grayCheck creates its own instance per
   * request.
   */
  private static ConfigRespHandler configListener = new ConfigRespHandler();
  static NativeConfigStore configStore = null;
  /**
   * Per-uin ksid bytes, loaded from ID2_FILE or added by saveKsid. SendThread hands the entry for
   * a message's uin to the codec before encoding.
   */
  private static ConcurrentHashMap<String, byte[]> ksidMap = new ConcurrentHashMap();
  /**
   * Computed once at class load from the external storage path; the imei and ksid property files
   * live under it.
   */
  public static final String BASE_DIR = Environment.getExternalStorageDirectory().getPath() + "/Tencent/msf";
  public static final String ID2_FILE = BASE_DIR + "/id2";
  public static final String IMEI_FILE = BASE_DIR + "/imei";
  public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
  public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
  /**
   * Last non-"0" uin seen by enqueueMsg. Requests queued with uin "0" inherit it, and reportLog
   * sends under it.
   */
  static String currentUin = "0";
  static int currentAppId = 0;
  /**
   * Filled by handleVerifyCode under a fresh seq and drained by handleVerifyResponse,
   * handleVerifyTimeout or removeCallback, so a verify reply gets back the original command and
   * listener.
   */
  private static ConcurrentHashMap seqToCmdMap = new ConcurrentHashMap();
  private static ConcurrentHashMap seqToListenerMap = new ConcurrentHashMap();
  /**
   * Messages awaiting a reply, keyed by request SSO seq. TimeoutThread waits while it is empty,
   * and send failures remove their entry.
   */
  static ConcurrentHashMap callbackMsgMap = new ConcurrentHashMap();
  /**
   * Holds at most 1000 messages: enqueueMsg throws when offer fails, while reportLog ignores the
   * result.
   */
  private static LinkedBlockingQueue sendQueue = new LinkedBlockingQueue(1000);
  private static String imsi = "";
  private static String imei = "";
  private static String networkOperatorName = "";
  private static int callState = 0;
  private static String networkCountryIso = "";
  private static String simCountryIso = "";
  /**
   * Passed to NetConnWrapper.sendMessage with every packet.
   */
  public static int maxSendSize = 10000;
  /**
   * Guards the wait/notify handshake between enqueueMsg and TimeoutThread; waitingFlag is true
   * only while TimeoutThread is parked in wait.
   */
  static Object queueLock = new Object();
  static TimeoutManager timeoutManager = new TimeoutManager();
  static TimeoutListener timeoutCallback = new TimeoutHandler();
  /**
   * When cleared, sendMsg, sendAsync and sendSync skip sending instead of queueing.
   */
  public static AtomicBoolean sdkRunning = new AtomicBoolean(true);
  static final byte[] aesKey = new byte[16];
  /**
   * Incremented for every queued message that needs a callback, and stored in its extras under
   * TIMEOUT_SEQ_KEY.
   */
  private static final AtomicInteger timeoutSeqCounter = new AtomicInteger();
  private static AtomicInteger sendCountInMinute = new AtomicInteger();
  /**
   * Start of checkSendRate's 60-second window; -1 means no window has started yet.
   */
  private static long minuteWindowStart = -1L;
  /**
   * Loaded from the config store on each over-limit send, so the breach report goes out at most
   * once per 12 hours.
   */
  private static long lastBigMsgReportTime = 0L;
  private static String LAST_BIG_MSG_TIME_KEY = "lastReportBigMsgTime";
  private static Random random = new Random(System.currentTimeMillis());
  /**
   * Lines collected by addLogBytes until sendLogBytes uploads and clears them.
   */
  static ArrayList logBytesList = new ArrayList();
  /**
   * Holds the restart value chosen the last time nextSeq wrapped past its limit.
   */
  static AtomicInteger seqOverflowCounter = new AtomicInteger();
  public static final String NET_TYPE_KEY = "__extraNeworkType";
  public static int confVersion = 0;
  public static final String CONF_VERSION_KEY = "__loginSdk_iConfVersionKey";
  public static final String CONF_SDK_LAST_TIME_KEY = "__loginSdk_iConfSdkLastTimeKey";
  public static final String CONF_ESP_LAST_TIME_KEY = "__loginSdk_iConfGetEspLastTimeKe";
  public static final String USER_CONF_KEY = "__loginSdk_iconf_UserConf";
  public static final String APP_CONF_KEY = "__loginSdk_iconf_AppConf";
  public static final String USER_COMM_CONF_KEY = "__loginSdk_iconf_UserCommCon";
  public static final String MSF_CONF_KEY = "__loginSdk_iconf_Msf";
  public static final String MOBILE_SSO_TIME_KEY = "__loginSdk_mobilessotime";
  public static final String WIFI_SSO_TIME_KEY = "__loginSdk_wifissotime";
  public static final String CHECK_MOBILE_SSO_TIME_KEY = "__loginSdk_checkmobilessotime";
  public static final String CHECK_WIFI_SSO_TIME_KEY = "__loginSdk_checkwifissotime";
  public static final String PING_WIFI_KEY = "__velocity_ping_wifi_key";
  public static final String PING_MOBILE_KEY = "__velocity_ping_mobile_key";
  public static final String REQ_KEY = "req";
  static AtomicBoolean sdkInited = new AtomicBoolean();
  /**
   * Starts at a random value below 100000, so sequence numbers differ between process starts.
   */
  private static final AtomicInteger seqCounter = new AtomicInteger(new Random().nextInt(100000));
  /**
   * Per-command limits set by setRateRule and evaluated by checkRateRule.
   */
  private static ConcurrentHashMap rateRuleMap = new ConcurrentHashMap();
  static SendThread sendThread = new SendThread();
  static AtomicBoolean waitingFlag = new AtomicBoolean();
  static TimeoutThread timeoutThread = new TimeoutThread();
  static AtomicInteger unusedCounter = new AtomicInteger();
  static AtomicBoolean queueEnabled = new AtomicBoolean(true);
  /**
   * SendThread refuses a message whose uin is in this set, with code 2008, after encoding it.
   */
  static HashSet grayUinSet = new HashSet();
  /**
   * Uins listed here are skipped by grayCheck.
   */
  static HashSet noGrayCheckSet = new HashSet();
  static AtomicBoolean hasRecvResp = new AtomicBoolean();
  static AtomicBoolean timeoutCountStarted = new AtomicBoolean();
  /**
   * Counts gray-check attempts across all uins; the first two always send.
   */
  private static long grayCheckCount = 0L;

  public static void init(BaseApplication app, HelperCallbacker callbacker)
  {
    application = app;
    helperCallbacker = callbacker;
    // A second application object of the same process keeps the running connection and threads.
    if (sdkInited.get())
      return;
    QLog.d("GlobalManagerImpl", 4, "try init 537 LoginSdk");
    // enqueueMsg and buildConfigReq both dereference configStore, so it must exist before any
    // message is queued.
    loadConfigStore(app);
    AccountCenter.loadAccounts();
    Thread localThread = new InitThread(app);
    localThread.setName("msfInitThread");
    localThread.start();
    // netConn must be assigned before SendThread starts, because the send loop calls getNetConn()
    // for every message.
    netConn = new NetConnWrapper();
    netConn.init(app, false);
    NetConnWrapper.setMaxPackageSize(app.getMaxPackageSize());
    sendThread.start();
    timeoutThread.start();
    // Set last: sendMsg throws until this point, so callers cannot queue messages before the
    // threads are running.
    sdkInited.set(true);
    QLog.d("GlobalManagerImpl", 4, "init 537 LoginSdk finished.");
  }

  protected static void loadImei(TelephonyManager telephonyManager)
  {
    try
    {
      String deviceId = telephonyManager.getDeviceId();
      // A null or empty device id falls through to the stored or generated value below.
      if ((deviceId != null) && (deviceId.length() > 0))
        setImei(deviceId);
    }
    catch (Exception localException)
    {
      QLog.w("GlobalManagerImpl", 4, "get imei error " + localException, localException);
      setImei(getOrCreateImei());
    }
    // Covers both the exception path and an empty device id. getOrCreateImei reuses the id kept in
    // IMEI_FILE, so the value stays stable across runs.
    if ((getImei() == null) || (getImei().length() == 0))
      setImei(getOrCreateImei());
  }

  protected static void loadImsi(TelephonyManager telephonyManager)
  {
    try
    {
      // Only a non-null subscriber id replaces the current value. If a later call throws, the
      // fields read before it keep their new values.
      String subscriberId = telephonyManager.getSubscriberId();
      if (subscriberId != null)
        imsi = subscriberId;
      networkOperatorName = telephonyManager.getNetworkOperatorName();
      callState = telephonyManager.getCallState();
      networkCountryIso = telephonyManager.getNetworkCountryIso();
      simCountryIso = telephonyManager.getSimCountryIso();
    }
    catch (Exception localException)
    {
      QLog.w("GlobalManagerImpl", 4, "get imsi error " + localException, localException);
    }
    // Only the first five characters are kept, so a 15-character id becomes its leading 5; shorter
    // values stay whole.
    if (imsi == null)
      imsi = "";
    else if (imsi.length() > 5)
      imsi = imsi.substring(0, 5);
    QLog.d("GlobalManagerImpl", 4, "imsi:" + imsi + " networkOperatorName:" + networkOperatorName);
  }

  protected static void loadConfigStore(BaseApplication app)
  {
    configStore = new NativeConfigStore(app);
    String saveRoot = SaveRootResolver.resolve(app, app.getSaveRootName());
    // Without a save root nothing is loaded and loadSaveRootSucc records the failure, but
    // configStore itself is still non-null.
    if (saveRoot == null)
    {
      QLog.w("GlobalManagerImpl", 4, "can not load data");
      configStore.loadSaveRootSucc.set(false);
      return;
    }
    configStore.setSaveRootPath(saveRoot);
    configStore.loadConfig(app, false);
  }

  protected static void loadSsoTimes()
  {
    // Each key falls back to 0 when it is missing or empty. A stored value that is not a number
    // makes Long.parseLong throw, and the remaining loads do not run.
    String stored = configStore.getConfig("__loginSdk_checkmobilessotime");
    String value = stored;
    if (stored == null)
      value = "0";
    if (value.length() == 0)
      value = "0";
    checkMobileSsoTime = Long.parseLong(value);
    stored = configStore.getConfig("__loginSdk_checkwifissotime");
    value = stored;
    if (stored == null)
      value = "0";
    if (value.length() == 0)
      value = "0";
    checkWifiSsoTime = Long.parseLong(value);
    stored = configStore.getConfig("__loginSdk_mobilessotime");
    value = stored;
    if (stored == null)
      value = "0";
    if (value.length() == 0)
      value = "0";
    mobileSsoTime = Long.parseLong(value);
    stored = configStore.getConfig("__loginSdk_wifissotime");
    value = stored;
    if (stored == null)
      value = "0";
    if (value.length() == 0)
      value = "0";
    wifiSsoTime = Long.parseLong(value);
    stored = configStore.getConfig(TimestampConfig.configKey);
    value = stored;
    if (stored == null)
      value = "0";
    if (value.length() == 0)
      value = "0";
    // The same default-to-0 rule fills TimestampConfig.timestamp.
    TimestampConfig.timestamp = Long.parseLong(value);
  }

  public static String getOrCreateImei()
  {
    String deviceId = "";
    File localFile = new File(IMEI_FILE);
    try
    {
      if (localFile.exists())
        deviceId = Utils.loadConfig(IMEI_FILE).getProperty("imei");
      // Only a stored value of exactly 15 characters is reused; anything else, including a read
      // error, leads to a new id.
      if ((deviceId != null) && (deviceId.length() == 15))
        return deviceId;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // no stored value: generate a random 15-digit id
    StringBuffer localStringBuffer = new StringBuffer();
    // Each of the 15 positions gets a digit 0–9 from a freshly created Random.
    for (int i = 0; i < 15; i++)
      localStringBuffer.append(new Random().nextInt(10));
    deviceId = localStringBuffer.toString();
    try
    {
      // The parent directories and the file are created first so Utils.loadConfig can read the
      // existing property set; the other keys it holds are written back with the new id.
      if (!localFile.exists())
      {
        localFile.getParentFile().mkdirs();
        localFile.createNewFile();
      }
      if (localFile.exists())
      {
        Properties localProperties = Utils.loadConfig(IMEI_FILE);
        localProperties.put("imei", deviceId);
        Utils.saveConfig(IMEI_FILE, localProperties);
        QLog.d("GlobalManagerImpl", 4, "write imei " + deviceId);
      }
      else
      {
        QLog.d("GlobalManagerImpl", 4, "can not create imei file");
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // Returned even when writing fails, in which case the next call generates a different id.
    return deviceId;
  }

  public static byte[] getKsid(String uin)
  {
    // Returns null for a uin with no loaded or saved ksid.
    return ksidMap.get(uin);
  }

  public static synchronized void loadKsids()
  {
    try
    {
      // ID2_FILE maps each uin to its ksid as a hex string. Empty values, and values that decode
      // to no bytes, are skipped.
      if (new File(ID2_FILE).exists())
      {
        Properties localProperties = Utils.loadConfig(ID2_FILE);
        Enumeration localEnumeration = localProperties.keys();
        while (localEnumeration.hasMoreElements())
        {
          String uin = (String)localEnumeration.nextElement();
          String hex = localProperties.getProperty(uin);
          if ((hex != null) && (hex.length() > 0))
          {
            byte[] ksid = HexUtil.hexStr2Bytes(hex);
            if ((ksid != null) && (ksid.length > 0))
              ksidMap.put(uin, ksid);
          }
        }
      }
    }
    catch (Exception localException)
    {
      QLog.w("GlobalManagerImpl", 4, "read ksid error " + localException, localException);
    }
    // The codec starts with an empty ksid. SendThread sets a per-uin value only when the uin has
    // an entry, so other messages are encoded with whatever ksid was set last.
    CodecWarpper.setKsid(new byte[0]);
  }

  public static synchronized void saveKsid(String uin, byte[] ksid)
  {
    try
    {
      File localFile = new File(ID2_FILE);
      // Creates BASE_DIR and the file on first use.
      if (!localFile.exists())
      {
        File baseDir = new File(BASE_DIR);
        if (!baseDir.exists())
          baseDir.mkdirs();
        localFile.createNewFile();
      }
      if (localFile.exists())
      {
        // The whole property file is reloaded and rewritten, so the ksids of other uins are kept.
        // The in-memory map is updated only on this path.
        Properties localProperties = Utils.loadConfig(ID2_FILE);
        localProperties.put(uin, HexUtil.bytes2HexStr(ksid));
        ksidMap.put(uin, ksid);
        Utils.saveConfig(ID2_FILE, localProperties);
        QLog.d("GlobalManagerImpl", 4, "write ksid " + HexUtil.bytes2HexStr(ksid));
      }
      else
      {
        QLog.d("GlobalManagerImpl", 4, "can not create ksid file");
      }
    }
    catch (Exception localException)
    {
      QLog.w("GlobalManagerImpl", 4, "write ksid error " + localException, localException);
    }
  }

  public static void dispatchResponse(ToServiceMsg request, FromServiceMsg response)
  {
    // A successful reply whose command ends in ".__verify" (as sent by sendVerifyCode) goes to
    // handleVerifyResponse; every other success goes straight to the request's listener.
    if (response.isSuccess())
    {
      if (request.serviceCmd.endsWith(".__verify"))
      {
        handleVerifyResponse(request, response, request.actionListener);
      }
      else
      {
        try
        {
          request.actionListener.onRecvFromMsg(response);
        }
        catch (RemoteException localRemoteException)
        {
          QLog.w("GlobalManagerImpl", 4, localRemoteException.toString(), localRemoteException);
        }
      }
      return;
    }
    // Failure -10000 is handled as a verification-code challenge and -10007 as a verification
    // timeout. Any other failure reaches the listener unchanged.
    switch (response.getBusinessFailCode())
    {
    case -10000:
      handleVerifyCode(request, response, request.actionListener);
      break;
    case -10007:
      handleVerifyTimeout(response, request.actionListener);
      break;
    default:
      try
      {
        request.actionListener.onRecvFromMsg(response);
      }
      catch (RemoteException localRemoteException)
      {
        QLog.w("GlobalManagerImpl", 4, localRemoteException.toString(), localRemoteException);
      }
      break;
    }
  }

  public static void handleVerifyResponse(ToServiceMsg request, FromServiceMsg response, IBaseActionListener listener)
  {
    // Restores the command that handleVerifyCode stored under this seq and consumes the entry; if
    // none was stored, the command becomes null.
    response.setServiceCmd((String)seqToCmdMap.remove(Integer.valueOf(response.getRequestSsoSeq())));
    IBaseActionListener callbacker = listener;
    // A listener stored with the challenge replaces the one passed in, so the reply reaches
    // whoever received the verification code.
    if (seqToListenerMap.containsKey(response.getRequestSsoSeq()))
    {
      callbacker = (IBaseActionListener)seqToListenerMap.remove(Integer.valueOf(response.getRequestSsoSeq()));
      QLog.d("GlobalManagerImpl", 4, "found callbacker before handle verifymsg");
    }
    // BusinessActionListener callers receive the original request together with the response;
    // other listeners get only the response.
    if ((callbacker instanceof BusinessActionListener))
    {
      ((BusinessActionListener)callbacker).onRecvBusinResp(request, response);
      return;
    }
    try
    {
      callbacker.onRecvFromMsg(response);
    }
    catch (RemoteException localRemoteException)
    {
      QLog.w("GlobalManagerImpl", 4, localRemoteException.toString(), localRemoteException);
    }
  }

  public static void handleVerifyCode(ToServiceMsg request, FromServiceMsg response, IBaseActionListener listener)
  {
    // The parsed copy carries the challenge fields in extraData under the keys read below.
    FromServiceMsg verifyMsg = parseVerifyResponse(response);
    // A fresh seq keys both maps. The listener receives this seq, and the verify reply is matched
    // back to the original command through it.
    int seq = nextSeq();
    seqToCmdMap.put(Integer.valueOf(seq), request.serviceCmd);
    // putIfAbsent keeps an earlier listener if the seq is already present.
    seqToListenerMap.putIfAbsent(Integer.valueOf(seq), listener);
    // Business listeners receive the parsed fields instead of a message; the WUP request id, sid
    // and server seq match the wupSeq, sid and svrSeqNo parameters of sendVerifyCode.
    if ((listener instanceof BusinessActionListener))
    {
      ((BusinessActionListener)listener).onRecvBusinCode(seq, verifyMsg.extraData.getInt("wupRequestId"), verifyMsg.extraData.getString("verifySid"), verifyMsg.extraData.getInt("verifyAppSeq"), verifyMsg.extraData.getByteArray("pic"), verifyMsg.extraData.getString("notestr"));
      return;
    }
    try
    {
      // Other listeners get the parsed message, renumbered to the new seq.
      verifyMsg.setRequestSsoSeq(seq);
      listener.onRecvFromMsg(verifyMsg);
    }
    catch (RemoteException localRemoteException)
    {
      QLog.w("GlobalManagerImpl", 4, localRemoteException.toString(), localRemoteException);
    }
  }

  public static void handleVerifyTimeout(FromServiceMsg response, IBaseActionListener listener)
  {
    // Unlike handleVerifyResponse, this replaces the command only when one was stored, so a
    // timeout without a prior challenge keeps its own command.
    if (seqToCmdMap.containsKey(response.getRequestSsoSeq()))
      response.setServiceCmd((String)seqToCmdMap.remove(Integer.valueOf(response.getRequestSsoSeq())));
    IBaseActionListener callbacker = listener;
    if (seqToListenerMap.containsKey(response.getRequestSsoSeq()))
      callbacker = (IBaseActionListener)seqToListenerMap.remove(Integer.valueOf(response.getRequestSsoSeq()));
    if ((callbacker instanceof BusinessActionListener))
    {
      ((BusinessActionListener)callbacker).onRecvBusinCodeTimeout(response);
      return;
    }
    try
    {
      callbacker.onRecvFromMsg(response);
    }
    catch (RemoteException localRemoteException)
    {
      QLog.w("GlobalManagerImpl", 4, localRemoteException.toString(), localRemoteException);
    }
  }

  public static FromServiceMsg parseVerifyResponse(FromServiceMsg response)
  {
    // A new message copies the ids of the reply; the original response is left unchanged.
    FromServiceMsg localFromServiceMsg = new FromServiceMsg(response.getAppId(), response.getRequestId(), response.getUin(), response.getServiceCmd());
    localFromServiceMsg.setRequestSsoSeq(response.getRequestSsoSeq());
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("UTF-8");
    localUniPacket.decode(response.getWupBuffer());
    RespondHeader localRespondHeader = localUniPacket.getByClass("RespondHeader", new RespondHeader());
    String sid = null;
    int svrSeqNo = 0;
    // The header cmd selects the body: 0 is an auth reply, 1 a verify-picture reply and 2 a
    // refresh reply. Each sets business failure 2002 and copies the picture, plus the note text
    // for 0 and 2.
    switch (localRespondHeader.cmd)
    {
    case 0:
    {
      Security.RespondAuth localRespondAuth = localUniPacket.getByClass("RespondAuth", new Security.RespondAuth());
      sid = localRespondAuth.sid;
      svrSeqNo = localRespondHeader.getSvrSeqNo();
      localFromServiceMsg.setBusinessFail(2002);
      localFromServiceMsg.extraData.putByteArray("pic", localRespondAuth.pic);
      localFromServiceMsg.extraData.putString("notestr", localRespondAuth.notestr);
      break;
    }
    case 1:
    {
      Security.RespondVerifyPic localRespondVerifyPic = localUniPacket.getByClass("RespondVerifyPic", new Security.RespondVerifyPic());
      sid = localRespondVerifyPic.sid;
      svrSeqNo = localRespondHeader.getSvrSeqNo();
      localFromServiceMsg.setBusinessFail(2002);
      localFromServiceMsg.extraData.putByteArray("pic", localRespondVerifyPic.pic);
      break;
    }
    case 2:
    {
      Security.RespondRefreshVPic localRespondRefreshVPic = localUniPacket.getByClass("RespondRefreshVPic", new Security.RespondRefreshVPic());
      sid = localRespondRefreshVPic.sid;
      svrSeqNo = localRespondHeader.getSvrSeqNo();
      localFromServiceMsg.setBusinessFail(2002);
      localFromServiceMsg.extraData.putByteArray("pic", localRespondRefreshVPic.pic);
      localFromServiceMsg.extraData.putString("notestr", localRespondRefreshVPic.notestr);
      break;
    }
    // An unknown cmd leaves sid null, the server seq 0 and no failure code set, but the extras
    // below are still filled.
    default:
      break;
    }
    localFromServiceMsg.extraData.putInt("verifyAppSeq", svrSeqNo);
    localFromServiceMsg.extraData.putString("verifySid", sid);
    localFromServiceMsg.extraData.putInt("wupRequestId", localRespondHeader.requestID);
    QLog.d("GlobalManagerImpl", 4, "rece businessVerifyCode seq:" + localFromServiceMsg.getRequestSsoSeq() + " uin:" + localFromServiceMsg.getUin() + " cmd:" + localFromServiceMsg.getServiceCmd() + " seqNo:" + svrSeqNo + " sid:" + sid + " wupSeq:" + localRespondHeader.requestID);
    return localFromServiceMsg;
  }

  public static NetConnWrapper getNetConn()
  {
    return netConn;
  }

  public static BaseApplication getApplication()
  {
    return application;
  }

  public static HelperCallbacker getHelperCallbacker()
  {
    return helperCallbacker;
  }

  static synchronized int nextSeq()
  {
    int i = 0;
    int seq = seqCounter.incrementAndGet();
    // Past 1,000,000 the counter restarts at a random value in [60000, 160000) and is advanced
    // once, and that advanced value is recorded in seqOverflowCounter. This call still returns the
    // value above the limit. For example, 1000001 is returned, and the next call returns the
    // restart value plus 2.
    if (seq > 1000000)
    {
      seqCounter.set(new Random().nextInt(100000) + 60000);
      AtomicInteger localAtomicInteger = seqOverflowCounter;
      i = seqCounter.incrementAndGet();
      localAtomicInteger.set(i);
    }
    return seq;
  }

  static int sendMsg(ToServiceMsg msg)
    throws Exception
  {
    int seq = -1;
    // Throws until init has finished.
    if (!sdkInited.get())
      throw new RuntimeException("must init GlobalManager at fitst");
    // While sending is suspended, the message is dropped and -1 is returned.
    if (!sdkRunning.get())
    {
      QLog.w("GlobalManagerImpl", 4, "mini sdk is suspended. " + msg + " skipped.");
    }
    else
    {
      // A uin that AccountCenter maps to another real uin is rewritten before the message is
      // queued.
      String realUin = AccountCenter.findRealUin(msg.uin);
      if (realUin != null)
        msg.uin = realUin;
      // An empty destination service id means the message goes through this process's own queue
      // and the return value is its SSO seq. Any other destination is forwarded through
      // BaseServiceProxyFactory, and -1 is returned.
      if (msg.getDestServiceId().equals(""))
      {
        enqueueMsg(msg);
        seq = msg.getRequestSsoSeq();
      }
      else
      {
        sendAsync(msg);
      }
    }
    return seq;
  }

  public static void sendAsync(ToServiceMsg msg)
    throws RemoteException
  {
    if (!sdkRunning.get())
      QLog.w("GlobalManagerImpl", 4, "mini sdk is suspended.");
    else
      BaseServiceProxyFactory.sendToServiceMsg(msg);
  }

  public static FromServiceMsg sendSync(ToServiceMsg msg)
    throws RemoteException
  {
    FromServiceMsg reply;
    if (!sdkRunning.get())
    {
      QLog.w("GlobalManagerImpl", 4, "mini sdk is suspended.");
      // When suspended, this returns a reply carrying result code 2009 instead of sending, so
      // callers always get a message back.
      reply = new FromServiceMsg(msg.getAppId(), msg.getRequestSsoSeq(), msg.getUin(), msg.getServiceCmd());
      reply.setMsgResult(2009);
      return reply;
    }
    return BaseServiceProxyFactory.sendSyncToServiceMsg(msg);
  }

  public static int sendRequest(int seq, int appId, byte requestType, String uin, String serviceCmd, byte[] wupBuffer, long timeout, IBaseActionListener listener)
    throws Exception
  {
    // Defaults needCallback to true, so the message is tracked for a reply and a timeout.
    return sendRequest(seq, appId, requestType, uin, serviceCmd, wupBuffer, timeout, listener, true);
  }

  public static int sendRequest(int seq, int appId, byte requestType, String uin, String serviceCmd, byte[] wupBuffer, long timeout, IBaseActionListener listener, boolean needCallback)
    throws Exception
  {
    // The empty destination id routes the message through enqueueMsg.
    ToServiceMsg msg = new ToServiceMsg("", uin, requestType, serviceCmd);
    msg.setRequestSsoSeq(seq);
    msg.setAppId(appId);
    msg.putWupBuffer(wupBuffer);
    msg.setTimeout(timeout);
    msg.actionListener = listener;
    msg.setNeedCallback(needCallback);
    return sendMsg(msg);
  }

  public static void checkConfig(String uin, int timeout)
  {
    byte[] wupBuffer = buildConfigReq();
    ToServiceMsg msg = new ToServiceMsg("", uin, (byte)0, "ConfigService.ClientReq");
    msg.setRequestSsoSeq(nextSeq());
    msg.setAppId(GlobalManager.getAppid());
    msg.putWupBuffer(wupBuffer);
    msg.setTimeout(timeout);
    msg.actionListener = configListener;
    // Queued directly with enqueueMsg, which skips sendMsg's init and suspension checks; the reply
    // goes to configListener.
    enqueueMsg(msg);
    QLog.d("GlobalManagerImpl", 4, "send checkConfig msg ok...");
  }

  public static void checkSso(String uin, int timeout)
  {
    // With picture=false this builds a ClientReq that carries the stored mobile check time.
    byte[] wupBuffer = buildServerListReq(0, false);
    ToServiceMsg msg = new ToServiceMsg("", uin, (byte)0, "ConfigService.ClientReq");
    msg.setRequestSsoSeq(nextSeq());
    msg.setAppId(GlobalManager.getAppid());
    msg.putWupBuffer(wupBuffer);
    msg.setTimeout(timeout);
    // The network type at request time travels in the extras under NET_TYPE_KEY.
    msg.extraData.putInt("__extraNeworkType", ConnManager.getNetworkType());
    msg.actionListener = configListener;
    enqueueMsg(msg);
    QLog.d("GlobalManagerImpl", 4, "send checkSso msg ok...");
  }

  public static void checkSsoByHttp(String uin, long timeoutMs, boolean wifi)
  {
    // Runs on its own named thread, so the caller (SendThread) returns at once.
    Thread localThread = new HttpServerListThread(uin, timeoutMs, wifi);
    localThread.setName("checkSsoByHttpThread");
    localThread.start();
  }

  static int sendServerListReq(int time, ToServiceMsg msg)
    throws Exception
  {
    // Replaces the message buffer with a GetPictureServerReq carrying the caller's time, then
    // sends it through sendMsg.
    msg.putWupBuffer(buildServerListReq(time, true));
    return sendMsg(msg);
  }

  private static byte[] buildConfigReq()
  {
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setServantName("KQQ.ConfigService.ConfigServantObj");
    localUniPacket.setFuncName("ClientReq");
    // iCmdType 32 here; buildServerListReq uses 16.
    localUniPacket.put("iCmdType", Integer.valueOf(32));
    SDKConfReq localSDKConfReq = new SDKConfReq();
    // Stored version and last-time values default to 0 when missing or empty. confVersion and
    // confSdkLastTime are updated as a side effect, and a non-numeric stored value makes
    // Integer.parseInt throw.
    String value = configStore.getConfig("__loginSdk_iConfVersionKey");
    if ((value == null) || (value.length() == 0))
      value = "0";
    confVersion = Integer.parseInt(value);
    value = configStore.getConfig("__loginSdk_iConfSdkLastTimeKey");
    if ((value == null) || (value.length() == 0))
      value = "0";
    confSdkLastTime = Integer.parseInt(value);
    value = configStore.getConfig("__loginSdk_iConfGetEspLastTimeKe");
    if ((value == null) || (value.length() == 0))
      value = "0";
    int espLastTime = Integer.parseInt(value);
    localSDKConfReq.confVersion = confVersion;
    localSDKConfReq.sdkLastTime = confSdkLastTime;
    localSDKConfReq.espLastTime = espLastTime;
    // The uin of every account known to AccountCenter is listed in the request.
    ArrayList accounts = AccountCenter.getSimpleAccounts();
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = accounts.iterator();
    while (localIterator.hasNext())
    {
      SimpleAccount localSimpleAccount = (SimpleAccount)localIterator.next();
      localArrayList.add(localSimpleAccount.getUin());
    }
    localSDKConfReq.uins = localArrayList;
    localUniPacket.put("SDKConfReq", localSDKConfReq);
    return localUniPacket.encode();
  }

  private static byte[] buildServerListReq(int time, boolean picture)
  {
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setRequestId(0);
    localUniPacket.setServantName("KQQ.ConfigService.ConfigServantObj");
    if (picture)
      localUniPacket.setFuncName("GetPictureServerReq");
    else
      localUniPacket.setFuncName("ClientReq");
    localUniPacket.put("iCmdType", Integer.valueOf(16));
    GetServerListReq localGetServerListReq = new GetServerListReq();
    localGetServerListReq.uins = AccountCenter.getUinList();
    // A picture request carries the caller's time. Otherwise the last mobile check time is sent in
    // seconds; integer division truncates, so 90500 ms becomes 90.
    if (picture)
      localGetServerListReq.time = time;
    else
      localGetServerListReq.time = (int)(checkMobileSsoTime / 1000L);
    localGetServerListReq.imsi = getImsi();
    // Network type 0 is sent as 1 and type 1 as 100; any other type leaves the field at its
    // default.
    if (ConnManager.getNetworkType() == 0)
      localGetServerListReq.netType = 1;
    else if (ConnManager.getNetworkType() == 1)
      localGetServerListReq.netType = 100;
    localUniPacket.put("GetServerListReq", localGetServerListReq);
    return localUniPacket.encode();
  }

  public static void setRateRule(String cmd, long intervalSeconds, int maxCount, long blockSeconds)
  {
    // Replaces any earlier rule for the same command, which also resets its window and block
    // state.
    rateRuleMap.put(cmd, new RateLimitRule(intervalSeconds, maxCount, blockSeconds));
  }

  private static boolean checkSendRate(long now)
  {
    // The first call only opens the window and is not counted.
    if (minuteWindowStart == -1L)
    {
      minuteWindowStart = now;
      return true;
    }
    // After more than 60 s the window restarts and the count resets before this send is counted.
    if (now - minuteWindowStart > 60000L)
    {
      minuteWindowStart = now;
      sendCountInMinute.set(0);
    }
    // With a limit of N, sends 1 through N after the window opens pass, and later ones fail until
    // the window rolls over. Failed attempts still raise the count.
    if (sendCountInMinute.incrementAndGet() <= BaseConstants.MAXSENDCOUNT_INMINUTE)
      return true;
    return false;
  }

  private static boolean checkRateRule(long now, String cmd)
  {
    // Commands without a rule always pass.
    if (rateRuleMap.containsKey(cmd))
    {
      RateLimitRule localRateLimitRule = (RateLimitRule)rateRuleMap.get(cmd);
      // While blocked, every call up to blockUntil fails. The first call after that clears the
      // block and is then counted normally.
      if (localRateLimitRule.blocked)
      {
        if (now <= localRateLimitRule.blockUntil)
          return false;
        localRateLimitRule.blocked = false;
        localRateLimitRule.blockUntil = 0L;
      }
      // A new window starts once interval ms have passed since windowStart, and this call counts
      // as 1.
      if (now - localRateLimitRule.windowStart >= localRateLimitRule.interval)
      {
        localRateLimitRule.windowStart = now;
        localRateLimitRule.count = 1;
      }
      else
      {
        localRateLimitRule.count += 1;
      }
      // Example: with interval 10 s, maxCount 3 and block 30 s, the 4th call within 10 s fails and
      // blocks the command for 30 s from that moment.
      if (localRateLimitRule.count > localRateLimitRule.maxCount)
      {
        localRateLimitRule.blocked = true;
        localRateLimitRule.blockUntil = (localRateLimitRule.blockDuration + now);
        return false;
      }
    }
    return true;
  }

  private static void enqueueMsg(ToServiceMsg msg)
    throws RuntimeException
  {
    long now = System.currentTimeMillis();
    // Over the per-minute limit the message is never queued. The caller learns of failure 1010
    // through the helper callbacker and through its own listener.
    if (!checkSendRate(now))
    {
      // The last report time is read from the config store, so across restarts the limit breach is
      // reported at most once every 12 hours (43200000 ms).
      String lastReport = configStore.getConfig(LAST_BIG_MSG_TIME_KEY);
      if ((lastReport == null) || (lastReport.length() == 0))
        lastReport = "0";
      lastBigMsgReportTime = Long.parseLong(lastReport);
      if (now - lastBigMsgReportTime > 43200000L)
      {
        configStore.setConfig(LAST_BIG_MSG_TIME_KEY, String.valueOf(now));
        reportBigSendCount();
      }
      FromServiceMsg localFromServiceMsg = new FromServiceMsg(msg.uin, msg.serviceCmd);
      localFromServiceMsg.setBusinessFail(1010, 1010, "send msg is too frequentt.");
      BaseApplication.getApplicationHelperCallbacker().onUinOvertime(localFromServiceMsg);
      try
      {
        // An ActionListener gets the request with the failure; other listeners get only the
        // failure message.
        if ((msg.actionListener instanceof ActionListener))
          ((ActionListener)msg.actionListener).onRecvResp(msg, localFromServiceMsg);
        else
          msg.actionListener.onRecvFromMsg(localFromServiceMsg);
      }
      catch (RemoteException localRemoteException)
      {
        QLog.w("GlobalManagerImpl", 4, localRemoteException.toString(), localRemoteException);
      }
      return;
    }
    // remember the last real uin and fill it into anonymous requests
    if (!"0".equals(msg.getUin()))
      currentUin = msg.getUin();
    else if (!msg.serviceCmd.equals("PhSigLcId.Check"))
      msg.uin = currentUin;
    if (msg.getAppId() != currentAppId)
      currentAppId = msg.getAppId();
    // The queue time is where the send deadline starts, which SendThread's retry loop measures
    // from.
    msg.extraData.putLong("__extraAddSendQueueTime", System.currentTimeMillis());
    if (msg.isNeedCallback())
    {
      QLog.d("GlobalManagerImpl", 4, "add " + msg + " to send");
      // Registered before the timeout and the notify, so TimeoutThread is not left waiting while
      // this message is pending.
      callbackMsgMap.put(Integer.valueOf(msg.getRequestSsoSeq()), msg);
      msg.extraData.putInt("__extraTimeoutSeq", timeoutSeqCounter.incrementAndGet());
      // A separate send timeout, when set, is used for this first registration. SendThread
      // registers the full timeout again once the packet is sent.
      if (msg.getSendTimeout() != -1L)
        timeoutManager.addTimeout(msg, msg.getSendTimeout());
      else
        timeoutManager.addTimeout(msg, msg.getTimeout());
      // TimeoutThread sets waitingFlag and waits under the same lock. Either it sees the non-empty
      // map, or it is already waiting and gets this notify.
      synchronized (queueLock)
      {
        if (waitingFlag.get())
          queueLock.notify();
      }
    }
    else
    {
      QLog.d("GlobalManagerImpl", 4, "found not need callbacker msg " + msg + " ");
    }
    // A full queue of 1000 messages throws RuntimeException to the caller.
    if (!sendQueue.offer(msg))
      throw new RuntimeException("send queue is full!");
  }

  public static void reportBigSendCount()
  {
    // Reports the configured per-minute limit, not the actual number of sends.
    reportLog("BigSendCount", String.valueOf(BaseConstants.MAXSENDCOUNT_INMINUTE));
  }

  public static void reportBigFlow(String content)
  {
    reportLog("BigFlow", content);
  }

  static void reportLog(String tag, String content)
  {
    // If UTF-8 encoding fails, the list stays empty but the report is still sent.
    ArrayList localArrayList = new ArrayList();
    try
    {
      localArrayList.add(content.getBytes("utf-8"));
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
    HashMap localHashMap = new HashMap();
    localHashMap.put(tag, localArrayList);
    byte[] wupBuffer = buildLogPacket("", localHashMap);
    // Sent under the last known uin.
    ToServiceMsg msg = new ToServiceMsg("", currentUin, "CliLogSvc.UploadReq");
    msg.setRequestSsoSeq(nextSeq());
    msg.setTimeout(30000L);
    msg.setNeedCallback(false);
    msg.putWupBuffer(wupBuffer);
    msg.extraData.putLong("__extraAddSendQueueTime", System.currentTimeMillis());
    // Offered straight to the queue rather than through enqueueMsg, because this runs from
    // enqueueMsg's over-limit branch. It is therefore neither rate limited nor tracked for a
    // reply, and a full queue drops the report.
    sendQueue.offer(msg);
    QLog.d("GlobalManagerImpl", 2, "report " + tag + " " + content);
  }

  static void sendToQueue(ToServiceMsg msg)
  {
    // Package-level entry to enqueueMsg, with the same rate limit and callback handling.
    enqueueMsg(msg);
  }

  private static void grayCheck(String uin, int appId)
  {
    // The anonymous uin "0" and uins in noGrayCheckSet are never checked.
    if ((uin.equals("0")) || (noGrayCheckSet.contains(uin)))
      return;
    grayCheckCount += 1L;
    // The first two calls always send. Later calls send when nextInt(10) returns 0 or 1, about one
    // call in five.
    if ((grayCheckCount < 3L) || (random.nextInt(10) < 2))
    {
      UniPacket localUniPacket = new UniPacket(true);
      localUniPacket.setRequestId(nextSeq());
      localUniPacket.setServantName("KQQ.ConfigService.ConfigServantObj");
      localUniPacket.setFuncName("ClientReq");
      GrayCheckReq localGrayCheckReq = new GrayCheckReq();
      localGrayCheckReq.appId = appId;
      localGrayCheckReq.uin = uin;
      localUniPacket.put("req", localGrayCheckReq);
      ConfigRespHandler localConfigRespHandler = new ConfigRespHandler();
      ToServiceMsg msg = new ToServiceMsg("", uin, "GrayUinPro.Check");
      msg.setAppId(getApplication().getAppid());
      msg.setRequestSsoSeq(nextSeq());
      msg.putWupBuffer(localUniPacket.encode());
      msg.setTimeout(30000L);
      // The grayCheck extra stops SendThread from starting another gray check for this request.
      msg.extraData.putBoolean("grayCheck", true);
      msg.actionListener = localConfigRespHandler;
      // Goes through enqueueMsg, so it counts against the per-minute limit like any other request.
      enqueueMsg(msg);
      QLog.d("GlobalManagerImpl", 4, "...role send gray check for " + uin + " use " + appId + " to:" + msg);
    }
  }

  public static ToServiceMsg removeCallbackMsg(int seq)
  {
    // Returns null when no message is waiting under seq.
    return (ToServiceMsg)callbackMsgMap.remove(Integer.valueOf(seq));
  }

  private static void setImei(String newImei)
  {
    QLog.d("GlobalManagerImpl", "set imei " + newImei);
    imei = newImei;
  }

  public static String getImei()
  {
    return imei;
  }

  public static String getUserCommConf()
  {
    // Stored values are hex-encoded UTF-8; hexStr2Str returns null if decoding fails.
    return hexStr2Str(configStore.getConfig("__loginSdk_iconf_UserCommCon"));
  }

  public static String getAppConf()
  {
    return hexStr2Str(configStore.getConfig("__loginSdk_iconf_AppConf"));
  }

  public static String getUserConf()
  {
    return hexStr2Str(configStore.getConfig("__loginSdk_iconf_UserConf"));
  }

  public static boolean canCheckSso()
  {
    // Network type 0 uses the mobile times and type 1 the Wi-Fi times; any other type never allows
    // a check.
    boolean allowed = true;
    long now = System.currentTimeMillis();
    if (ConnManager.getNetworkType() == 0)
    {
      // A zero check time means no check has run on that network yet, so one is allowed.
      if (checkMobileSsoTime != 0L)
      {
        // In validate mode, only 30 s must pass since the last check.
        if (BaseApplication.validateMode)
        {
          if (now - checkMobileSsoTime < 30000L)
            allowed = false;
        }
        else if (mobileSsoTime == 0L)
        {
          // With no stored next time, 12 hours must pass since the last check. Otherwise the check
          // waits until the stored next time, which SendThread sets to one hour after each check.
          if (now - checkMobileSsoTime < 43200000L)
            allowed = false;
        }
        else if (now < mobileSsoTime)
        {
          allowed = false;
        }
      }
    }
    else if (ConnManager.getNetworkType() == 1)
    {
      if (checkWifiSsoTime != 0L)
      {
        if (BaseApplication.validateMode)
        {
          if (now - checkWifiSsoTime < 30000L)
            allowed = false;
        }
        else if (wifiSsoTime == 0L)
        {
          if (now - checkWifiSsoTime < 43200000L)
            allowed = false;
        }
        else if (now < wifiSsoTime)
        {
          // Same rules as the mobile branch, applied to the Wi-Fi times.
          allowed = false;
        }
      }
    }
    else
    {
      allowed = false;
    }
    return allowed;
  }

  public static boolean hasNoPendingCallbacks()
  {
    // TimeoutThread calls this before closing the connection for needConfigCheck.
    return callbackMsgMap.isEmpty();
  }

  public static void removeCallback(int seq)
  {
    // Discards the verify state that handleVerifyCode stored for this seq; callbackMsgMap is not
    // touched.
    seqToCmdMap.remove(Integer.valueOf(seq));
    seqToListenerMap.remove(Integer.valueOf(seq));
  }

  public static int checkRequestSignature(int appId, int lcid, String[] signatures, BusinessActionListener listener)
    throws Exception
  {
    // Uin "0" is kept: enqueueMsg does not fill in currentUin for this command, and SendThread
    // skips gray checks for it.
    ToServiceMsg msg = new ToServiceMsg("", "0", "PhSigLcId.Check");
    msg.actionListener = listener;
    SignatureReq localSignatureReq = new SignatureReq();
    localSignatureReq.signatures = new ArrayList();
    int i = 0;
    while (i < signatures.length)
    {
      localSignatureReq.signatures.add(signatures[i]);
      i += 1;
    }
    ArrayList localArrayList = AccountCenter.getSimpleAccounts();
    // With no accounts, the uin list stays unset.
    if (localArrayList != null)
    {
      localSignatureReq.uins = new ArrayList();
      Iterator localIterator = localArrayList.iterator();
      while (localIterator.hasNext())
      {
        SimpleAccount localSimpleAccount = (SimpleAccount)localIterator.next();
        localSignatureReq.uins.add(localSimpleAccount.getUin());
      }
    }
    localSignatureReq.base = 1;
    localSignatureReq.lcid = lcid;
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setServantName("t");
    localUniPacket.setFuncName("t");
    localUniPacket.put("req", localSignatureReq);
    msg.putWupBuffer(localUniPacket.encode());
    // The seq comes from GlobalManager.getNextSeq rather than nextSeq.
    msg.setRequestSsoSeq(GlobalManager.getNextSeq());
    msg.setAppId(appId);
    msg.setTimeout(60000L);
    sendMsg(msg);
    // Returns the request seq even when sendMsg dropped the message because sending was suspended.
    return msg.getRequestSsoSeq();
  }

  /**
   * The ".__verify" suffix routes the reply to handleVerifyResponse. wupSeq is both the header
   * seq and the WUP request id.
   */
  public static int sendVerifyCode(String serviceCmd, String uin, int appId, int seq, int wupSeq, String verifyCode, String sid, int svrSeqNo, long timeout, IBaseActionListener listener)
    throws Exception
  {
    String verifyCmd = serviceCmd + ".__verify";
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setServantName("test");
    localUniPacket.setFuncName("cmdstr");
    localUniPacket.put("RequestHeader", new RequestHeader(1, 1, wupSeq, svrSeqNo, uin, appId, String.valueOf(appId), "123", 0));
    localUniPacket.put("RequestVerifyPic", new Security.RequestVerifyPic(sid, verifyCode));
    localUniPacket.setRequestId(wupSeq);
    byte[] wupBuffer = localUniPacket.encode();
    QLog.d("GlobalManagerImpl", 4, "sendSubmitVerifyCodeBuf seq:" + seq + " uin:" + uin + " cmd:" + serviceCmd + " seqNo:" + svrSeqNo + " sid:" + sid + " wupSeq:" + wupSeq);
    return sendRequest(seq, appId, (byte)0, uin, verifyCmd, wupBuffer, timeout, listener);
  }

  public static int sendRefreshVerifyCode(String serviceCmd, String uin, int appId, int seq, int wupSeq, int svrSeqNo, long timeout, IBaseActionListener listener)
    throws Exception
  {
    // The ".__refresh" suffix does not match the ".__verify" test in dispatchResponse, so a
    // successful reply goes straight to the listener.
    String refreshCmd = serviceCmd + ".__refresh";
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setServantName("test");
    localUniPacket.setFuncName("cmdstr");
    // Header cmd 2 here, against 1 in sendVerifyCode; wupSeq again serves as both the header seq
    // and the WUP request id.
    localUniPacket.put("RequestHeader", new RequestHeader(1, 2, wupSeq, svrSeqNo, uin, appId, String.valueOf(appId), "123", 0));
    localUniPacket.put("RequestRefreshVPic", new Security.RequestRefreshVPic(1, 0));
    localUniPacket.setRequestId(wupSeq);
    byte[] wupBuffer = localUniPacket.encode();
    QLog.d("GlobalManagerImpl", 4, "sendReferVerifyCodeBuf seq:" + seq + " uin:" + uin + " cmd:" + serviceCmd + " seqNo:" + svrSeqNo);
    return sendRequest(seq, appId, (byte)0, uin, refreshCmd, wupBuffer, timeout, listener);
  }

  public static NativeConfigStore getConfigStore()
  {
    return configStore;
  }

  public static String getImsi()
  {
    return imsi;
  }

  public static String getNetworkOperatorName()
  {
    return networkOperatorName;
  }

  public static void saveMobileSsoTime()
  {
    // Persists the next allowed check time that SendThread has just computed; loadSsoTimes reads
    // it back under the same key.
    configStore.n_setConfig("__loginSdk_mobilessotime", String.valueOf(mobileSsoTime));
    QLog.d("GlobalManagerImpl", 4, "save next get mobile sso time is " + new Date(mobileSsoTime));
  }

  public static void saveWifiSsoTime()
  {
    configStore.n_setConfig("__loginSdk_wifissotime", String.valueOf(wifiSsoTime));
    QLog.d("GlobalManagerImpl", 4, "save next get Wifi sso time is " + new Date(wifiSsoTime));
  }

  static String str2HexStr(String text)
  {
    String hex;
    try
    {
      // Returns null instead of throwing on any failure.
      hex = HexUtil.bytes2HexStr(text.getBytes("UTF-8"));
    }
    catch (Exception localException)
    {
      FileLogger.debug("GlobalManagerImpl", 4, "Str2HexStr error " + localException, localException);
      hex = null;
    }
    return hex;
  }

  static String hexStr2Str(String hex)
  {
    String text;
    try
    {
      byte[] bytes = HexUtil.hexStr2Bytes(hex);
      text = new String(bytes, "UTF-8");
    }
    catch (Exception localException)
    {
      FileLogger.debug("GlobalManagerImpl", 4, "Str2HexStr error " + localException, localException);
      text = null;
    }
    return text;
  }

  public static int sendClientReport(byte reportType, String data, ToServiceMsg msg)
    throws Exception
  {
    UniPacket localUniPacket = new UniPacket(true);
    // The WUP request id comes from nextSeq and is separate from the message's own SSO seq.
    localUniPacket.setRequestId(nextSeq());
    localUniPacket.setServantName("KQQ.ConfigService.ConfigServantObj");
    localUniPacket.setFuncName("ClientReportReq");
    ClientReportReq localClientReportReq = new ClientReportReq();
    localClientReportReq.reportType = reportType;
    // The report payload is sent as UTF-8 bytes.
    localClientReportReq.data = data.getBytes("utf-8");
    localUniPacket.put("ClientReportReq", localClientReportReq);
    msg.putWupBuffer(localUniPacket.encode());
    return sendMsg(msg);
  }

  public static int addLogBytes(String line)
  {
    try
    {
      // A line that fails to encode is skipped; the return value is always 0.
      logBytesList.add(line.getBytes("utf-8"));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return 0;
  }

  public static int sendLogBytes(String tag, String prefix, ToServiceMsg msg)
    throws Exception
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put(tag, logBytesList);
    // The packet is encoded before the list is cleared, so the upload carries every collected
    // line, and the clear then starts a fresh batch.
    msg.putWupBuffer(buildLogPacket(prefix, localHashMap));
    logBytesList.clear();
    return sendMsg(msg);
  }

  public static int sendLogMap(HashMap logMap, String prefix)
    throws Exception
  {
    byte[] wupBuffer = buildLogPacket(prefix, logMap);
    // Sent as uin "0" without a callback, so enqueueMsg substitutes currentUin and the message is
    // not tracked for a timeout.
    ToServiceMsg msg = new ToServiceMsg("", "0", "CliLogSvc.UploadReq");
    msg.setRequestSsoSeq(nextSeq());
    msg.setTimeout(30000L);
    msg.setNeedCallback(false);
    msg.putWupBuffer(wupBuffer);
    return sendMsg(msg);
  }

  static byte[] buildLogPacket(String prefix, HashMap logMap)
  {
    StrupBuff localStrupBuff = new StrupBuff();
    localStrupBuff.prefix = prefix;
    // The map is copied into the packet, but its value lists stay shared with the caller until
    // encode runs.
    localStrupBuff.logstring = new HashMap(logMap);
    localStrupBuff.encoding = 2;
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setRequestId(nextSeq());
    localUniPacket.setEncodeName("utf-8");
    localUniPacket.setServantName("QQService.CliLogSvc.MainServantObj");
    localUniPacket.setFuncName("UploadReq");
    localUniPacket.put("Data", localStrupBuff);
    return localUniPacket.encode();
  }

  public static int sendServerTimeReq(ToServiceMsg msg)
    throws Exception
  {
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setServantName("test");
    localUniPacket.setFuncName("cmdstr");
    // Header cmd 15 with a fresh seq; the app id comes from GlobalManager.
    RequestHeader localRequestHeader = new RequestHeader(1, 15, nextSeq(), 1, msg.getUin(), GlobalManager.getAppid(), String.valueOf(GlobalManager.getAppid()), "123", 0);
    RequestGetServerTime localRequestGetServerTime = new RequestGetServerTime();
    // The client time is sent in whole seconds as an int.
    localRequestGetServerTime.clientTime = (int)(System.currentTimeMillis() / 1000L);
    localUniPacket.put("RequestHeader", localRequestHeader);
    localUniPacket.put("RequestGetServerTime", localRequestGetServerTime);
    msg.putWupBuffer(localUniPacket.encode());
    return sendMsg(msg);
  }

  public static int getCallState()
  {
    return callState;
  }

  public static String getNetworkCountryIso()
  {
    return networkCountryIso;
  }

  public static String getSimCountryIso()
  {
    return simCountryIso;
  }

  /**
   * Single consumer of sendQueue. It handles one message at a time, so a message stuck in the
   * retry loop delays every later one until its deadline.
   */
  static class SendThread extends Thread
  {
    @Override
    public void run()
    {
      while (true)
      {
        try
        {
          while (true)
          {
            // take blocks until a message arrives.
            ToServiceMsg msg = (ToServiceMsg)GlobalManagerImpl.sendQueue.take();
            if (msg != null)
            {
              try
              {
                long queuedTime = msg.extraData.getLong("__extraAddSendQueueTime");
                long pickupTime = System.currentTimeMillis();
                // Before sending, a due server-list check is started for the current network type,
                // the check time and the next allowed time are stored, and a config request is
                // queued.
                if (GlobalManagerImpl.canCheckSso())
                {
                  if (ConnManager.getNetworkType() == 0)
                  {
                    try
                    {
                      GlobalManagerImpl.checkSsoByHttp(msg.uin, GlobalManagerImpl.checkMobileSsoTime, false);
                    }
                    catch (Exception localException)
                    {
                      QLog.w("GlobalManagerImpl", 4, localException.toString(), localException);
                    }
                    // pickupTime, not the queue time, becomes the new check time. The next allowed
                    // check is 3600000 ms (one hour) later.
                    GlobalManagerImpl.checkMobileSsoTime = pickupTime;
                    GlobalManagerImpl.configStore.n_setConfig("__loginSdk_checkmobilessotime", String.valueOf(GlobalManagerImpl.checkMobileSsoTime));
                    GlobalManagerImpl.mobileSsoTime = (GlobalManagerImpl.checkMobileSsoTime + 3600000L);
                    GlobalManagerImpl.saveMobileSsoTime();
                  }
                  else if (ConnManager.getNetworkType() == 1)
                  {
                    try
                    {
                      GlobalManagerImpl.checkSsoByHttp(msg.uin, GlobalManagerImpl.checkWifiSsoTime, true);
                    }
                    catch (Exception localException)
                    {
                      QLog.w("GlobalManagerImpl", 4, localException.toString(), localException);
                    }
                    // Same bookkeeping as the mobile branch, applied to the Wi-Fi times.
                    GlobalManagerImpl.checkWifiSsoTime = pickupTime;
                    GlobalManagerImpl.configStore.n_setConfig("__loginSdk_checkwifissotime", String.valueOf(GlobalManagerImpl.checkWifiSsoTime));
                    GlobalManagerImpl.wifiSsoTime = (GlobalManagerImpl.checkWifiSsoTime + 3600000L);
                    GlobalManagerImpl.saveWifiSsoTime();
                  }
                  try
                  {
                    GlobalManagerImpl.checkConfig(msg.uin, 60000);
                  }
                  catch (Exception localException)
                  {
                    QLog.w("GlobalManagerImpl", 4, localException.toString(), localException);
                  }
                }
                long dataSize = 0L;
                byte[] packet;
                // A message without a WUP buffer is sent as an empty packet and is not encoded.
                if (msg.getWupBuffer() != null)
                {
                  dataSize = msg.getWupBuffer().length;
                  // The codec's ksid is set for this uin before encoding.
                  if (GlobalManagerImpl.ksidMap.containsKey(msg.getUin()))
                    CodecWarpper.setKsid(GlobalManagerImpl.ksidMap.get(msg.getUin()));
                  // Network type 0 is encoded as 2 and every other type as 1.
                  byte netType = (byte)(ConnManager.getNetworkType() == 0 ? 2 : 1);
                  packet = CodecWarpper.encodeRequest(msg.getRequestSsoSeq(), GlobalManager.getImei(), msg.serviceCmd, GlobalManager.getAppid(), GlobalManager.getAppid(), msg.getUin(), (byte)0, netType, msg.getWupBuffer());
                }
                else
                {
                  packet = new byte[0];
                }
                // A failed encode is reported as error 1007 with a fixed text, and the pending
                // entry is removed from callbackMsgMap.
                if (packet == null)
                {
                  if ((msg.actionListener instanceof ActionListener))
                  {
                    ((ActionListener)msg.actionListener).onSendMsgError(msg, 1007, "\u7ec4\u5305\u9519\u8bef");
                  }
                  else
                  {
                    FromServiceMsg localFromServiceMsg = Utils.constructResponse(msg, 1007, 1007, "\u7ec4\u5305\u9519\u8bef", null);
                    try
                    {
                      msg.actionListener.onRecvFromMsg(localFromServiceMsg);
                    }
                    catch (RemoteException localRemoteException2)
                    {
                      QLog.w("GlobalManagerImpl", 4, localRemoteException2.toString(), localRemoteException2);
                    }
                  }
                  GlobalManagerImpl.removeCallbackMsg(msg.getRequestSsoSeq());
                  continue;
                }
                // Uins in grayUinSet are refused with error 2008; this path leaves the entry in
                // callbackMsgMap.
                if (GlobalManagerImpl.grayUinSet.contains(msg.uin))
                {
                  QLog.w("GlobalManagerImpl", 4, "error, " + msg.uin + " not in gray list");
                  if ((msg.actionListener instanceof ActionListener))
                  {
                    ((ActionListener)msg.actionListener).onSendMsgError(msg, 2008, "\u53f7\u7801\u4e0d\u5728\u7070\u5ea6\u540d\u5355\u4e2d");
                    continue;
                  }
                  FromServiceMsg localFromServiceMsg = Utils.constructResponse(msg, 2008, 2008, "\u53f7\u7801\u4e0d\u5728\u7070\u5ea6\u540d\u5355\u4e2d", null);
                  try
                  {
                    msg.actionListener.onRecvFromMsg(localFromServiceMsg);
                  }
                  catch (RemoteException localRemoteException3)
                  {
                    QLog.w("GlobalManagerImpl", 4, localRemoteException3.toString(), localRemoteException3);
                  }
                  continue;
                }
                QLog.d("NetConnWrapper", 4, "encode msg " + msg.serviceCmd + " " + packet.length + " data size: " + dataSize);
                // A gray check is started for each message with a real uin, except for the
                // gray-check request itself.
                if ((!msg.uin.equals("0")) && (!msg.extraData.getBoolean("grayCheck", false)))
                  GlobalManagerImpl.grayCheck(msg.uin, msg.getAppId());
                // retry until the message is sent or its timeout has passed
                boolean sent = false;
                while (!sent)
                {
                  long now = System.currentTimeMillis();
                  // The deadline is measured from the queue time, using the send timeout if set
                  // and the full timeout otherwise. With timeout 30000, no attempt starts after
                  // 30000 ms past queueing, and each failure sleeps reSendIntrevTime. Leaving by
                  // the deadline does not touch callbackMsgMap or the registered timeout.
                  if (msg.getSendTimeout() != -1L ? now - queuedTime > msg.getSendTimeout() : now - queuedTime > msg.getTimeout())
                    break;
                  sent = GlobalManagerImpl.getNetConn().sendMessage(msg.getServiceCmd(), msg.getUin(), msg.getRequestSsoSeq(), packet, GlobalManagerImpl.maxSendSize);
                  if (!sent)
                  {
                    try
                    {
                      Thread.sleep(BaseConstants.reSendIntrevTime);
                    }
                    catch (Exception localException4)
                    {
                      QLog.w("GlobalManagerImpl", 4, localException4.toString(), localException4);
                    }
                    continue;
                  }
                  // With a separate send timeout, the send time is recorded and the full timeout
                  // is registered now, to cover the wait for the reply.
                  if (msg.getSendTimeout() != -1L)
                  {
                    msg.addAttribute("__attribute_tag_sendsucc", Long.valueOf(System.currentTimeMillis()));
                    GlobalManagerImpl.timeoutManager.addTimeout(msg, msg.getTimeout());
                  }
                }
              }
              catch (Throwable localThrowable)
              {
                // Any unexpected error reports 1009 to the listener, drops the pending entry, and
                // removes the message from the queue if it is still there.
                QLog.w("GlobalManagerImpl", 4, localThrowable.toString(), localThrowable);
                notifySendError(msg, "\u53d1\u9001\u9519\u8bef", localThrowable.toString());
                GlobalManagerImpl.sendQueue.remove(msg);
              }
            }
            // Pauses 10 ms between messages.
            Thread.sleep(10L);
          }
        }
        catch (Throwable localThrowable)
        {
          // The outer catch keeps the loop alive after errors such as an interrupted take or
          // sleep.
          QLog.w("GlobalManagerImpl", 4, localThrowable.toString(), localThrowable);
        }
      }
    }

    private void notifySendError(ToServiceMsg msg, String message, String detail)
    {
      // The pending entry is removed before the listener is told.
      GlobalManagerImpl.removeCallbackMsg(msg.getRequestSsoSeq());
      if ((msg.actionListener instanceof ActionListener))
      {
        ((ActionListener)msg.actionListener).onSendMsgError(msg, 1009, detail);
        return;
      }
      FromServiceMsg localFromServiceMsg = Utils.constructResponse(msg, 1009, 1009, message, detail);
      try
      {
        msg.actionListener.onRecvFromMsg(localFromServiceMsg);
      }
      catch (RemoteException localRemoteException)
      {
        QLog.w("GlobalManagerImpl", 4, localRemoteException.toString(), localRemoteException);
      }
    }
  }

  /**
   * Polls TimeoutManager every 500 ms while any message awaits a reply, and parks on queueLock
   * when none does.
   */
  static class TimeoutThread extends Thread
  {
    @Override
    public void run()
    {
      while (true)
      {
        synchronized (GlobalManagerImpl.queueLock)
        {
          // Waits only while nothing is pending; the notify in enqueueMsg wakes it.
          if (GlobalManagerImpl.callbackMsgMap.size() == 0)
          {
            GlobalManagerImpl.waitingFlag.set(true);
            try
            {
              GlobalManagerImpl.queueLock.wait();
            }
            catch (InterruptedException localInterruptedException)
            {
              QLog.w("GlobalManagerImpl", 4, localInterruptedException.toString(), localInterruptedException);
            }
            GlobalManagerImpl.waitingFlag.set(false);
          }
        }
        // A requested connection close is held off until no reply is pending.
        if ((GlobalManagerImpl.needConfigCheck.get()) && (GlobalManagerImpl.hasNoPendingCallbacks()))
        {
          GlobalManagerImpl.netConn.closeConn();
          GlobalManagerImpl.needConfigCheck.set(false);
        }
        // Expired entries are handed to timeoutCallback.
        GlobalManagerImpl.timeoutManager.checkTimeouts(GlobalManagerImpl.timeoutCallback);
        try
        {
          Thread.sleep(500L);
        }
        catch (InterruptedException localInterruptedException)
        {
          QLog.w("GlobalManagerImpl", 4, localInterruptedException.toString(), localInterruptedException);
        }
      }
    }
  }

  /**
   * Mutable state of one setRateRule entry; all times are in milliseconds.
   */
  static class RateLimitRule
  {
    long interval;
    int maxCount;
    long blockDuration;
    boolean blocked;
    long blockUntil;
    long windowStart;
    int count;

    public RateLimitRule(long intervalSeconds, int maxCount, long blockSeconds)
    {
      // Seconds are converted to milliseconds, so intervalSeconds 10 becomes 10000.
      this.interval = (intervalSeconds * 1000L);
      this.maxCount = maxCount;
      this.blockDuration = (blockSeconds * 1000L);
      this.blocked = false;
      this.blockUntil = 0L;
      // The first window starts at creation with no calls counted.
      this.windowStart = System.currentTimeMillis();
      this.count = 0;
    }
  }
}
