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

  public HandlerMsgDispatcher(short dispatcherType)
  {
    this.dispatcherType = dispatcherType;
  }

  public HandlerMsgDispatcher(String account, short dispatcherType)
  {
    this.account = account;
    this.dispatcherType = dispatcherType;
  }

  public synchronized void registerMessage(int what, short priority)
  {
    this.priorities.put(Integer.valueOf(what), Short.valueOf(priority));
  }

  public synchronized void unregisterMessage(int what)
  {
    this.priorities.remove(Integer.valueOf(what));
  }

  /**
   * The priority the message kind was registered with; PRIORITY_LEVEL_NORMAL when it was not (as
   * UIRequestActionListener.getPriority), so a dispatcher gets every kind unless it set one.
   */
  public synchronized int getPriority(int what)
  {
    Short localShort = this.priorities.get(Integer.valueOf(what));
    return localShort == null ? PRIORITY_LEVEL_NORMAL : localShort.shortValue();
  }

  public void handleMsg(Message msg)
  {
    onMessage(msg);
  }

  public abstract void onMessage(Message msg);

  public String getAccount()
  {
    return this.account;
  }

  public void setAccount(String account)
  {
    this.account = account;
  }

  /** A message carrying this command (bundle "cmd_key") goes to this dispatcher alone. */
  public String getCmd()
  {
    return this.cmd;
  }

  public void setCmd(String cmd)
  {
    this.cmd = cmd;
  }

  public int getDispatcherType()
  {
    return this.dispatcherType;
  }
}
