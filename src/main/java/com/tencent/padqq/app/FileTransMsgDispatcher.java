package com.tencent.padqq.app;

import android.os.Message;

/**
 * Receives the progress messages of file transfers of one account (GloabalUiMsgDispatcher hands
 * them out on the main thread).
 */
public abstract class FileTransMsgDispatcher
{
  private String account;

  public void handleMsg(Message msg)
  {
    handleTransMsg(msg);
  }

  public abstract void handleTransMsg(Message msg);

  public String getAccount()
  {
    return this.account;
  }

  public void setAccount(String account)
  {
    this.account = account;
  }
}
