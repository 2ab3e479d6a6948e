/*
 * Callback interface with a single method, onSlide, which takes no arguments and returns nothing.
 */
package com.tencent.pad.qq.mainframe.base;

public abstract interface SlideListener
{
  public abstract void onSlide();
}
