package com.tencent.msfqq2011.im.bean;

/**
 * A keyword typed into the local search, offered as a search on the server.
 */
public class SearchKeywordData extends SearchData
{
  public SearchKeywordData()
  {
    this.type = 2;
  }
}
