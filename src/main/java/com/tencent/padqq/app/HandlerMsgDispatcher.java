package com.tencent.padqq.app;

import android.os.Message;

import java.util.HashMap;

/**
 * A receiver of the UI messages GloabalUiMsgDispatcher hands out on the main thread. A global
 * dispatcher (type 1) sees the messages of every account, an account dispatcher (type 2) only
 * those tagged with its account. It gets every message kind (what), in the order of the priority
 * it registered for the kind (1 first; a priority-1 dispatcher is the only one of its level to see
 * the message; normal when none was registered).
 */
public abstract class HandlerMsgDispatcher
{
  public static final short DISPATCHER_TYPE_GLOBAL = 1;
  public static final short DISPATCHER_TYPE_ACCOUNT = 2;
  public static final short PRIORITY_LEVEL_EXCLUSIVE = 1;
  public static final short PRIORITY_LEVEL_ONE = 2;
  public static final short PRIORITY_LEVEL_TWO = 3;
  public static final short PRIORITY_LEVEL_NORMAL = 4;
  /** The priorities a message kind can be registered with, lowest value (first served) first. */
  public static final short[] priorityLevels = { PRIORITY_LEVEL_EXCLUSIVE, PRIORITY_LEVEL_ONE, PRIORITY_LEVEL_TWO, PRIORITY_LEVEL_NORMAL };
  private final short dispatcherType;
  private String account;
  private String cmd;
  private final HashMap<Integer, Short> priorities = new HashMap<Integer, Short>();

  public HandlerMsgDispatcher(short paramShort)
  {
    this.dispatcherType = paramShort;
  }

  public HandlerMsgDispatcher(String paramString, short paramShort)
  {
    this.account = paramString;
    this.dispatcherType = paramShort;
  }

  public synchronized void registerMessage(int paramInt, short paramShort)
  {
    this.priorities.put(Integer.valueOf(paramInt), Short.valueOf(paramShort));
  }

  public synchronized void unregisterMessage(int paramInt)
  {
    this.priorities.remove(Integer.valueOf(paramInt));
  }

  /**
   * The priority the message kind was registered with; PRIORITY_LEVEL_NORMAL when it was not (as
   * UIRequestActionListener.getPriority), so a dispatcher gets every kind unless it set one.
   */
  public synchronized int getPriority(int paramInt)
  {
    Short localShort = (Short)this.priorities.get(Integer.valueOf(paramInt));
    return localShort == null ? PRIORITY_LEVEL_NORMAL : localShort.shortValue();
  }

  public void handleMsg(Message paramMessage)
  {
    onMessage(paramMessage);
  }

  public abstract void onMessage(Message paramMessage);

  public String getAccount()
  {
    return this.account;
  }

  public void setAccount(String paramString)
  {
    this.account = paramString;
  }

  /** A message carrying this command (bundle "cmd_key") goes to this dispatcher alone. */
  public String getCmd()
  {
    return this.cmd;
  }

  public void setCmd(String paramString)
  {
    this.cmd = paramString;
  }

  public int getDispatcherType()
  {
    return this.dispatcherType;
  }
}
