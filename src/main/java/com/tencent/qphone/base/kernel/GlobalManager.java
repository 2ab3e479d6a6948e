package com.tencent.qphone.base.kernel;

import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.HelperCallbacker;

/**
 * The framework's public entry for its helpers: sequence numbers, sending, reports and the
 * address of the open connection.
 */
public class GlobalManager
{
  /** "ip:port" of the local end of the open connection, null while closed. */
  public static String nowSocketConnAdd = null;

  public static int getAppid()
  {
    return GlobalManagerImpl.getApplication().getAppid();
  }

  public static int getNextSeq()
  {
    return GlobalManagerImpl.nextSeq();
  }

  public static String getImei()
  {
    return GlobalManagerImpl.getImei();
  }

  public static HelperCallbacker getHelperCallbacker()
  {
    return GlobalManagerImpl.getHelperCallbacker();
  }

  public static int sendSsoMsg(ToServiceMsg msg)
    throws Exception
  {
    return GlobalManagerImpl.sendMsg(msg);
  }

  public static int getServerTime(ToServiceMsg msg)
    throws Exception
  {
    return GlobalManagerImpl.sendServerTimeReq(msg);
  }

  public static int referUploadServiceList(int time, ToServiceMsg msg)
    throws Exception
  {
    return GlobalManagerImpl.sendServerListReq(time, msg);
  }

  public static int report(byte reportType, String data, ToServiceMsg msg)
    throws Exception
  {
    return GlobalManagerImpl.sendClientReport(reportType, data, msg);
  }

  /**
   * Buffers one statistics event for the next upload.
   */
  public static int reportStatEvent(String event)
  {
    return GlobalManagerImpl.addLogBytes(event);
  }

  /**
   * Uploads the buffered events with this one, prefixed with the group id.
   */
  public static int reportStat(String event, String prefix, ToServiceMsg msg)
    throws Exception
  {
    GlobalManagerImpl.addLogBytes(event);
    return GlobalManagerImpl.sendLogBytes("StatEvent", prefix, msg);
  }

  public static void setCmdFrequency(String cmd, long intervalSeconds, int maxCount, long blockSeconds)
  {
    GlobalManagerImpl.setRateRule(cmd, intervalSeconds, maxCount, blockSeconds);
  }
}
