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

  public static int sendSsoMsg(ToServiceMsg paramToServiceMsg)
    throws Exception
  {
    return GlobalManagerImpl.sendMsg(paramToServiceMsg);
  }

  public static int getServerTime(ToServiceMsg paramToServiceMsg)
    throws Exception
  {
    return GlobalManagerImpl.sendServerTimeReq(paramToServiceMsg);
  }

  public static int referUploadServiceList(int paramInt, ToServiceMsg paramToServiceMsg)
    throws Exception
  {
    return GlobalManagerImpl.sendServerListReq(paramInt, paramToServiceMsg);
  }

  public static int report(byte paramByte, String paramString, ToServiceMsg paramToServiceMsg)
    throws Exception
  {
    return GlobalManagerImpl.sendClientReport(paramByte, paramString, paramToServiceMsg);
  }

  /**
   * Buffers one statistics event for the next upload.
   */
  public static int reportStatEvent(String paramString)
  {
    return GlobalManagerImpl.addLogBytes(paramString);
  }

  /**
   * Uploads the buffered events with this one, prefixed with the group id.
   */
  public static int reportStat(String paramString1, String paramString2, ToServiceMsg paramToServiceMsg)
    throws Exception
  {
    GlobalManagerImpl.addLogBytes(paramString1);
    return GlobalManagerImpl.sendLogBytes("StatEvent", paramString2, paramToServiceMsg);
  }

  public static void setCmdFrequency(String paramString, long paramLong1, int paramInt, long paramLong2)
  {
    GlobalManagerImpl.setRateRule(paramString, paramLong1, paramInt, paramLong2);
  }
}
