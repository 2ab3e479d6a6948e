package com.tencent.msfqq2011.im.bean;

/**
 * One result of the local search: a friend (type 0), a troop (1) or a typed keyword.
 */
public class SearchData
{
  public String uin;
  public String name;
  public int type;

  public String getUin()
  {
    return this.uin;
  }

  public String getName()
  {
    return this.name;
  }

  public int getType()
  {
    return this.type;
  }
}
