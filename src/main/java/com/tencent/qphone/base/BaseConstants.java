package com.tencent.qphone.base;

/**
 * Result code and tuning values of the framework.
 */
public class BaseConstants
{
  public static final int CODE_OK = 1000;
  /** More sends than this within one minute are refused. */
  public static int MAXSENDCOUNT_INMINUTE = 600;
  /** This many timeouts in a row on a connection close it. */
  public static int continueTimeoutCount = 5;
  /** Take a wake lock to connect while the network is reported down. */
  public static boolean isNeedWakelock = true;
  /** At most one such wake lock per this many milliseconds. */
  public static long wakelockAcquireInterv = 300000L;
  /** Set when a debug server list was given. */
  public static boolean isUseDebugSso = false;
  /** Pause before a failed send is tried again, in milliseconds. */
  public static long reSendIntrevTime = 1000L;
  /** A connection with nothing received for this long is closed; -1 keeps it. */
  public static long waitDataIntervTime = -1L;
}
