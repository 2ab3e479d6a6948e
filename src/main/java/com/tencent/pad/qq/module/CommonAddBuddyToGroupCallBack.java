/*
 * Declares one no-argument callback, onAddFinished, for implementers to receive.
 */
package com.tencent.pad.qq.module;

public abstract interface CommonAddBuddyToGroupCallBack {
  public abstract void onAddFinished();
}
