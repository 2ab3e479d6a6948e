package com.tencent.msfqq2011.im.bean;

/**
 * What a storage facade tells its observers: the kind of change and the changed object.
 */
public class ObserverData
{
  public int type;
  public Object obj;
}
