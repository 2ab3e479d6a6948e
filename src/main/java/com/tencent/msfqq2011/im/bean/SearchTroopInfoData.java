package com.tencent.msfqq2011.im.bean;

/**
 * A troop found by the local search.
 */
public class SearchTroopInfoData extends SearchData
{
  public String groupCode;

  public SearchTroopInfoData()
  {
    this.type = 1;
  }
}
