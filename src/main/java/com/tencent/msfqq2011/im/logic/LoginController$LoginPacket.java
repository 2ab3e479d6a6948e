package com.tencent.msfqq2011.im.logic;

import android.os.RemoteException;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

/**
 * Response callback for one request. It carries the optional caller listener and the request type
 * that handleResponse branches on.
 */
public class LoginController$LoginPacket extends BaseActionListener {
  final LoginController owner;
  protected BaseActionListener listener;
  protected int requestType = 0;
  
  public LoginController$LoginPacket(LoginController controller, BaseActionListener listener, int requestType) {
    this.owner = controller;
    this.listener = listener;
    this.requestType = requestType;
  }
  
  @Override
  public void onActionResult(FromServiceMsg msg) throws RemoteException {
    // Every response returns to the owning controller, which forwards it on after handling.
    this.owner.onResponse(msg, this);
  }
}
