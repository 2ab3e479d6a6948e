package com.tencent.padqq.module.chat.view;

public abstract interface ChatSysMsgHistory$SysMsgOperationListener
{
  /**
   * Reports the outcome of a request of type requestType with its parameter.
   */
  public abstract void onSysMsgOperation(int requestType, Object param, boolean success);
}
